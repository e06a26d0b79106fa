/*
 * Profile screen that lists three rows built from the "info", "mima" and "name" extras of the
 * launching intent. Each row is a map holding "title" text and an "icon" drawable id.
 * SimpleAdapter binds "title" to R.id.textView and "icon" to R.id.imageView in each
 * userinfo_listitem row, keeping list order.
 */
package com.example.administrator.myxygapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class myinfoshow extends AppCompatActivity {
    private ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfoshow);
        listView = (ListView)findViewById(R.id.listView2);
        //列表的一些参数
        Intent intent=getIntent();
        // A missing extra is null and shows as the text "null". DefaultActivity's btn_me forwards
        // its own extras, so "name" appears only if that activity's caller supplied it.
        String info=intent.getStringExtra("info");
        String mima=intent.getStringExtra("mima");
        String name=intent.getStringExtra("name");


        HashMap<String, Object> map1 = new HashMap<String, Object>();
        map1.put("title","年度：:"+info);
        // Icons are framework resource ids stored as Integers. SimpleAdapter treats an int bound
        // to an ImageView as an image resource.
        map1.put("icon", android.R.drawable.btn_default);
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("title","主ID:"+mima);
        map2.put("icon", android.R.drawable.btn_default);
        HashMap<String, Object> map3 = new HashMap<String, Object>();
        map3.put("title","子ID:"+name);
        map3.put("icon", android.R.mipmap.sym_def_app_icon);
        List<Map<String, Object>> studyList = new ArrayList<Map<String, Object>>();
        studyList.add(map1);
        studyList.add(map2);
        studyList.add(map3);

        // generate SimpleAdapter
        SimpleAdapter sa= new SimpleAdapter(this, studyList,
                R.layout.userinfo_listitem,
                new String[]{"title", "icon"},
                new int[]{R.id.textView, R.id.imageView});

        // fill data to listview
        listView.setAdapter(sa);


    }
}
