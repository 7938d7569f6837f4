package javax.microedition;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads "javax." classes in its sandbox, so the MIDP layer (and tests in its
 * packages) would run against the plain android-all classes outside it. This runner has the
 * sandbox load javax.microedition too (Android's own javax.microedition.khronos left as is).
 * Every test that reaches the MIDP layer runs with it.
 */
public class MidpTestRunner extends RobolectricTestRunner {

    public MidpTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new Config(super.createClassLoaderConfig(method));
    }

    private static class Config extends InstrumentationConfiguration {

        Config(InstrumentationConfiguration c) {
            super((Map<String, String>) get(c, "classNameTranslations"), (Collection) get(c, "interceptedMethods"),
                    (Collection<String>) get(c, "instrumentedPackages"), (Collection<String>) get(c, "instrumentedClasses"),
                    (Collection<String>) get(c, "classesToNotAcquire"), (Collection<String>) get(c, "packagesToNotAcquire"),
                    (Collection<String>) get(c, "classesToNotInstrument"), (Collection<String>) get(c, "packagesToNotInstrument"),
                    (String) get(c, "classesToNotInstrumentRegex"));
        }

        private static Object get(InstrumentationConfiguration c, String name) {
            try {
                Field f = InstrumentationConfiguration.class.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(c);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean shouldAcquire(String name) {
            if (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
                    && !name.equals(MidpTestRunner.class.getName()) && !name.startsWith(Config.class.getName())) {
                return true;
            }
            return super.shouldAcquire(name);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Config && super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode() + 1;
        }

    }

}
