/*
 * Builds a frame list from an animation XML resource on whatever thread runs it, then hands the
 * list to a callback on the main thread. Each item element becomes an AnimationFrame with the raw
 * bytes of its drawable and its duration. ImageFrameAnimator.loadFrames starts this task on a new
 * thread, and the bytes are decoded later.
 */
package app.storage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.storage.ImageFrameAnimator.AnimationFrame;
import app.storage.ImageFrameAnimator.FrameAnimatorCallback;
import ioutil.IoUtils;

public class FrameLoaderTask implements Runnable {
    public final FrameAnimatorCallback callback;
    public final int frameResId;
    public final Context context;

    public FrameLoaderTask(Context context, int frameResId, FrameAnimatorCallback callback) {
        this.context = context;
        this.frameResId = frameResId;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        final List<AnimationFrame> frames = new ArrayList<AnimationFrame>();

        Resources res = context.getResources();
        XmlResourceParser xrp = res.getXml(frameResId);

        try {
            int eventType = xrp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (xrp.getName().equals("item")) {
                            byte[] data = null;
                            // An item without a duration attribute lasts 1000 ms; an item without
                            // a drawable attribute keeps null data.
                            int duration = 1000;
                            for (int i = 0; i < xrp.getAttributeCount(); ++i) {
                                if (xrp.getAttributeName(i).equals("drawable")) {
                                    // In compiled XML a resource reference reads as "@" followed
                                    // by the decimal id, so "@123" yields id 123.
                                    int id = Integer.parseInt(xrp.getAttributeValue(i).substring(1));
                                    // Keeps the raw resource bytes rather than a bitmap, so
                                    // decoding waits until showFrame needs the frame.
                                    data = IoUtils.toByteArray(context.getResources().openRawResource(id));
                                } else if (xrp.getAttributeName(i).equals("duration")) {
                                    duration = xrp.getAttributeIntValue(i, 1000);
                                }
                            }

                            AnimationFrame frame = new AnimationFrame();
                            frame.data = data;
                            frame.duration = duration;
                            frames.add(frame);
                        }
                        break;
                }
                eventType = xrp.next();
            }
        } catch (IOException e) {
            // A read or parse failure is printed, and the frames gathered so far are still
            // delivered.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            xrp.close();
        }

        // Posting to the main looper lets the callback touch views on the UI thread.
        Handler h = new Handler(context.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                // onLoadStart and onLoadFinish run back to back in a single post, start first; a
                // null callback drops the frames.
                if (callback != null) {
                    callback.onLoadStart();
                    callback.onLoadFinish(frames);
                }
            }
        });
    }
}
