package com.ralverel.tool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.ui.listener.QqSaveClickListener;
import toolkit.imaging.TextBuilder.ImageProcessTask.StorageAccessHelper;

/**
 * QQ语音: lists today's voice files in the QQ folder of the stored QQ number; a tap puts the
 * chosen voice in place of the newest one. From API 30 the folder is reached through the
 * Android/data tree that the user grants (StorageAccessHelper).
 */
public class VoiceActivity extends AppCompatActivity {
    public static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    public SharedPreferences preferences;
    public StorageAccessHelper helper;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("QQ语音");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        preferences = getSharedPreferences("main", MODE_PRIVATE);
        helper = new StorageAccessHelper(this, 11);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        if (Build.VERSION.SDK_INT >= 30 && getContentResolver().getPersistedUriPermissions().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(TREE));
            startActivityForResult(intent, helper.requestCode);
        } else {
            load();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, data);
        load();
    }

    /** Today's voice folder of the stored QQ number, under Android/data. */
    public String pttPath() {
        Date now = new Date();
        return "com.tencent.mobileqq/Tencent/MobileQQ/" + preferences.getString("qq", "") + new SimpleDateFormat("yyyyMM").format(now)
                + "/" + new SimpleDateFormat("dd").format(now).replaceAll("^0*", "") + "/";
    }

    /** Rows of the folder's voices: the document name from API 30, else the file's path. */
    public void load() {
        List<HashMap<String, Object>> data = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 30) {
            String[] names = helper.listNames(pttPath());
            for (String name : names == null ? new String[0] : names) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("name", name);
                data.add(row);
            }
        } else {
            for (File file : searchFiles("/storage/emulated/0/Android/data/" + pttPath())) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("name", file.getPath());
                data.add(row);
            }
        }
        list.setAdapter(new VoiceAdapterHolder(this, data));
    }

    /** The files in dir, newest first; none when dir can't be listed. */
    public static List<File> searchFiles(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        List<File> found = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    public static class VoiceAdapterHolder extends RecyclerView.Adapter<RowHolder> {
        public final VoiceActivity activity;
        public final List<HashMap<String, Object>> data;

        public VoiceAdapterHolder(VoiceActivity activity, List<HashMap<String, Object>> data) {
            this.activity = activity;
            this.data = data;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.bind(new File(data.get(position).get("name").toString()).getName(), null, new QqSaveClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
