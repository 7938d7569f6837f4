package javax.microedition;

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
        return new Config(new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)));
    }

    private static class Config extends InstrumentationConfiguration {

        Config(InstrumentationConfiguration.Builder b) {
            super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
                    b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                    b.packagesToNotInstrument, b.classesToNotInstrumentRegex);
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
