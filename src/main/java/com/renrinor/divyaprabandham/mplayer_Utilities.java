package com.renrinor.divyaprabandham;

public class mplayer_Utilities {
    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        //Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1:2:05".
        // Minutes are never zero-padded.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        //Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
        //Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        }else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        // return timer string
        return finalTimerString;
    }

    /**
     * Function to get Progress percentage
     */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;

        // Both values are truncated to whole seconds. 45,500 of 182,000 ms gives 45/182, which
        // returns 24. A total under 1000 ms divides by zero: intValue turns NaN into 0 and
        // Infinity into Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        totalDuration = totalDuration / 1000;
        // Progress 50 with 181,500 ms gives 181 s, then 90 s, then 90,000 ms. The result is always
        // whole seconds.
        currentDuration = (int)((((double)progress)/100)*totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

}
