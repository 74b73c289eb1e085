package com.renrinor.divyaprabandham;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class mplayer_SongsManager {
    String MEDIA_PATH = new String("/sdcard/dpaudio/");
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
    // Constructor
    public mplayer_SongsManager(Context contextApp){
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Above API 22 the app-specific external directory is used. Older versions use the shared
        // external storage root.
        if (currentapiVersion>Build.VERSION_CODES.LOLLIPOP_MR1){
            MEDIA_PATH = contextApp.getExternalFilesDir(null).getAbsolutePath() + "/dpaudio/";
        }
        else {
            MEDIA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dpaudio/";
        }
    }
    /**
     * Function to read all mp3 files from the media folder
     * and store the details in ArrayList
     * */
    public ArrayList<HashMap<String, String>> getPlayList(){
        File home = new File(MEDIA_PATH);

        if(!home.exists()){
            // mkdir creates only the last directory and its result is ignored. A folder that still
            // is missing makes listFiles return null, giving no songs.
            home.mkdir();
        }
        if (home.listFiles(new FileExtensionFilter()) != null) {
            File[] unSortedFiles = home.listFiles(new FileExtensionFilter());
            File[] sortedFiles = SortFileList(unSortedFiles);
            for (File file : sortedFiles ) {
                HashMap<String, String> song = new HashMap<String, String>();
                // This drops the four-character ".mp3" or ".MP3" suffix, so "12 Song.mp3" becomes
                // "12 Song".
                song.put("songTitle", file.getName().substring(0, (file.getName().length() - 4)));
                song.put("songPath", file.getPath());
                // Adding each song to SongList
                songsList.add(song);
            }
        }
        // return songs list array
        return songsList;
    }
    // Sort file list by the number contained in each file name
    private File[] SortFileList(File[] fileList ) {
        List<File> mList = new ArrayList<File>();
        File[] fList;
        String[] dpSongs = new String[fileList.length];
        int i = 0;

        for (File lSong : fileList) {
            dpSongs[i] = lSong.getName();
            i++;
        }

        List<String >dpPlayList = Arrays.asList(dpSongs);
        // Every digit in the name is joined into one number: "2 a1.mp3" gives 21 and "10.mp3"
        // gives 10, so "10.mp3" sorts first. Names without digits count as 0. The numbers are
        // compared whole, however many digits they have.
        Collections.sort(dpPlayList, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return extractInt(s1).compareTo(extractInt(s2));
            }

            BigInteger extractInt(String s) {
                String num = s.replaceAll("\\D", "");
                return num.isEmpty() ? BigInteger.ZERO : new BigInteger(num);
            }
        });

        // This maps each sorted name back to its File. Names within one directory are unique, so
        // each name matches exactly once.
        for (i=0; i< dpPlayList.size(); i++){
                for (int j=0; j< fileList.length; j++){
                    if (fileList[j].getName().equals(dpPlayList.get(i)))   {
                        mList.add(fileList[j]);
                        break;
                    }
                }
        }
        fList = mList.toArray(new File[mList.size()]);

        return fList;
    }

    /**
     * Class to filter files which are having .mp3 extension
     * */
    class FileExtensionFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            // Only all-lowercase or all-uppercase extensions match, so ".Mp3" is skipped. The
            // four-character strip in getPlayList relies on this.
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }
}
