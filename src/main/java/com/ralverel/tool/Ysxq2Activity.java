package com.ralverel.tool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

import app.ui.listener.BackClickListener2;

/** The third video site's detail: the "name" extra as title; the card's transition target 共享元素. */
public class Ysxq2Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysxq1);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.title).setTransitionName("共享元素");
        findViewById(R.id.back).setOnClickListener(new BackClickListener2(this));
    }
}
