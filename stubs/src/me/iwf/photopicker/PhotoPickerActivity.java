// Stand-in for the photo picker library's picker screen (me.iwf.photopicker), not the real one.
// It lists the jpg, jpeg and png files in the public Pictures and DCIM/Camera folders; the user
// checks up to "MAX_COUNT" of them and confirms, and their paths come back in "SELECTED_PHOTOS".
// Back leaves the result cancelled.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only MAX_COUNT is read in this stub, so the SHOW_CAMERA and SHOW_GIF extras set by
        // PhotoPickerIntent have no effect, whereas the library's picker uses them to offer a
        // camera entry and to include GIF images.
        final int maxCount = getIntent().getIntExtra("MAX_COUNT", Integer.MAX_VALUE);
        final ArrayList<String> paths = new ArrayList<>();
        File[] dirs = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")};
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) continue;
            for (File f : files) {
                String name = f.getName().toLowerCase(Locale.ROOT);
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")))
                    paths.add(f.getAbsolutePath());
            }
        }

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.getCheckedItemCount() > maxCount) list.setItemChecked(position, false);
            }
        });

        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) if (checked.get(i)) selected.add(paths.get(i));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", selected));
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
