/*
 * Opens the project description screen and taps the example link. It then finds the ExampleDialog
 * fragment by its tag "projectDescriptionDemo", waits for the content the server supplies, and
 * checks that the close icon removes the dialog.
 */
package com.melvelio.monkey.module.example;

import android.content.Intent;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.module.release.ReleaseJobDescriptionActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertFalse;

/**
 * The example text the server gives for a project description, shown from the description screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExampleDialogTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDescriptionScreenShowsTheProjectExample() throws Exception {
        // Both photo extras are passed as empty lists, so the screen starts with no pictures.
        ReleaseJobDescriptionActivity desc = Screens.start(ReleaseJobDescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseJobDescriptionActivity.class)
                        .putExtra("caramerPhoto", new ArrayList<String>()).putExtra("PHOTO_INFO_LIST", new ArrayList<>()));
        click(desc.findViewById(R.id.tv_exam_description));
        ExampleDialog example = (ExampleDialog) desc.getSupportFragmentManager().findFragmentByTag("projectDescriptionDemo");
        TextView content = example.getView().findViewById(R.id.tv_example_content);
        // The content arrives asynchronously; the wait ends once the text begins with the
        // example's project-name line.
        waitFor(() -> content.getText().toString().startsWith("项目名称：社区团购小程序"));
        // The dialog has its own window, so the screenshot is taken from that window's decor view
        // rather than the activity's.
        Screens.screenshot(example.getDialog().getWindow().getDecorView(), "example_dialog");

        click(example.getView().findViewById(R.id.iv_close_example_dialog));
        // Tapping the close icon removes the fragment, so it is no longer added.
        assertFalse(example.isAdded());
    }
}
