/*
 * Inflates every compiled view-binding class through reflection under Robolectric, using a real
 * activity's inflater. The test fails if any inflate call throws, listing all such failures, or if
 * too few binding classes are found. bindingClassNames finds the classes by walking the class
 * output directory from a known binding class file.
 */
package com.pribevan.mvp.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every view-binding class of the app inflates its layout with an activity context, so bind()
 * finds every view with the class it declares.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        // The AppCompat activity supplies a themed context, so layouts that use AppCompat or
        // Material attributes can inflate.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> names = bindingClassNames();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name);
            // Skips classes that match the name pattern but are not bindings.
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            try {
                ViewBinding binding;
                try {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                            boolean.class);
                    // Inflating into a parent with attach set to false still resolves the root's
                    // layout parameters.
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity), false);
                } catch (NoSuchMethodException mergeLayout) {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, new ConstraintLayout(activity));
                }
                assertNotNull(name, binding.getRoot());
            } catch (InvocationTargetException e) {
                // Only exceptions thrown by inflate itself are collected, so one failing layout
                // doesn't hide the others. Reflection or cast errors abort the test at once.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // Failures are joined one per line into the assertion message.
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // more bindings than the 36 the code started with
        assertTrue("found " + names, names.size() > 36);
    }

    /** The binding classes compiled with the app: each *Binding in a databinding package of its own code. */
    private static List<String> bindingClassNames() throws Exception {
        // This class file must exist in the test class path, otherwise getResource returns null
        // and the test throws.
        String probe = "com/pribevan/mvp/databinding/HomeFloatItemImgBinding.class";
        // Five getParentFile calls climb from the class file past its four package folders to the
        // root of the output directory.
        File root = new File(BindingsInflateTest.class.getClassLoader().getResource(probe).toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        try (Stream<Path> files = Files.walk(root.toPath())) {
            // Paths are normalised to "/" so that the pattern matches on any OS. Only Binding
            // classes directly inside a databinding folder under the two root packages are kept,
            // then turned into sorted class names.
            return files.map(p -> root.toPath().relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(p -> p.matches("com/(pribevan|tormenix)/.*/databinding/[A-Za-z0-9]+Binding\\.class"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }
}
