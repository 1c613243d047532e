/*
 * Runs tests with Robolectric's usual setup except for one change, made per test method, to which
 * classes the sandbox loads itself.
 */
package kotlin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Loads the project's kotlin.* classes inside Robolectric's sandbox, so they link against its Android classes. */
public class KotlinSandboxRunner extends RobolectricTestRunner {
    public KotlinSandboxRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Robolectric leaves packages starting with "kotlin." to the outer class loader by
        // default; removing the prefix makes the sandbox load and instrument them.
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }
}
