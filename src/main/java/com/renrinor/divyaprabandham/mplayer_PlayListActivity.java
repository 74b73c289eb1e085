/*
 * Shows a list of song titles and returns the tapped row's position to the caller. When the
 * launching Intent has extras, the titles come from its "playList" string list. Without extras,
 * the list comes from the mp3 scan in mplayer_SongsManager. The extras check is made again on
 * click to choose the result Intent's target class.
 */
package com.renrinor.divyaprabandham;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class mplayer_PlayListActivity extends ListActivity  {
    private mplayer_SongsManager plm;
    public ArrayList<HashMap<String, String>> songsList = new ArrayList<>();
    ArrayList<String> dpPlayList = new ArrayList<>();
    private HashMap<String, String> songL;
    /**
     * Kept as a field because the click listener reads it after onCreate returns.
     */
    private Bundle bundleData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_playlist);
        ArrayList<HashMap<String, String>> songsListData = new ArrayList<>();
        HashMap<String, String> song;
        bundleData = getIntent().getExtras();
        if (bundleData != null) {
            // Extras present but no "playList" key leaves the list empty, and the storage scan in
            // the else branch is skipped.
            if(bundleData.getStringArrayList("playList") != null){
                dpPlayList = bundleData.getStringArrayList("playList");
                // Each entry is "title~path"
                for (int i = 0; i < dpPlayList.size(); i++) {
                    song = new HashMap<String, String>();
                    song.put("songTitle", dpPlayList.get(i).split("~")[0]);
                    // "Title~/x/a.mp3" gives title "Title" and path "/x/a.mp3". "a~b~c" keeps only
                    // "b" as the path. An entry with no "~" has one part, so index 1 throws
                    // ArrayIndexOutOfBoundsException.
                    song.put("songPath", dpPlayList.get(i).split("~")[1]);
                    songsListData.add(song);
                }
            }
        }
        else {  // No extras: list the mp3 files found on storage
            plm = new mplayer_SongsManager(getApplicationContext());
            songsList = plm.getPlayList();

            for (int i = 0; i < songsList.size(); i++) {
                songsListData.add(songsList.get(i));
            }
        }
         // Only "songTitle" is bound to a view; "songPath" stays in each map but is not shown.
         ListAdapter adapter = new SimpleAdapter(this, songsListData, R.layout.mp_playlist_item,
                new String[] { "songTitle" }, new int[] { R.id.songTitle });
        setListAdapter(adapter);
        ListView lv = getListView();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in;

                if (bundleData!= null){
                    in = new Intent(getApplicationContext(), activity_pbplayer.class);
                }
                else{
                    in = new Intent(getApplicationContext(), mplayer_activity.class);
                }
                // The position indexes the list in the order shown: the given playlist order, or
                // the scan's sorted order.
                in.putExtra("songIndex", position);
                // The Intent is returned as result data, not started, with result code 100.
                setResult(100, in);
                finish();
            }
        });
    }
}
