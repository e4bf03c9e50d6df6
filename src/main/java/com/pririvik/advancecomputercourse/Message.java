package com.pririvik.advancecomputercourse;

import android.content.Context;
import android.widget.Toast;

public class Message {
    //display a message to the context.
    public static void message(Context context, String text) {
        // Shows the text as a long Toast; call this on the UI thread.
        Toast.makeText(context,text, Toast.LENGTH_LONG).show();
    }
}
