package com.ralverel.tool;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.listener.WifiItemClickListener;

/** WiFi密码: the saved networks with name and password; a tap offers to copy either. */
public class WifiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("WiFi密码");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        List<HashMap<String, Object>> data = new ArrayList<>();
        List<WifiConfiguration> networks = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks();
        if (networks != null) {
            for (WifiConfiguration network : networks) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("name", unquote(network.SSID));
                row.put("pass", unquote(network.preSharedKey));
                data.add(row);
            }
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new WifiAdapter(this, data));
    }

    /** WifiConfiguration keeps names and keys in quotes; an open network has no key. */
    static String unquote(String s) {
        return s == null ? "" : s.replaceAll("^\"|\"$", "");
    }

    public static class WifiAdapter extends RecyclerView.Adapter<RowHolder> {
        public final Activity activity;
        public final List<HashMap<String, Object>> data;

        public WifiAdapter(Activity activity, List<HashMap<String, Object>> data) {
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
            holder.bind(data.get(position).get("name").toString(), "密码：" + data.get(position).get("pass"), new WifiItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
