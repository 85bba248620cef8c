/*
 * Plays a frame animation in an ImageView and recycles each bitmap once its successor is shown.
 * loadFrames runs FrameLoaderTask to read raw frame bytes. showFrame then shows frame i, recycles
 * frame i-1, times frame i's duration and decodes frame i+1 on a background thread. The next frame
 * appears only after both the timer and the decode finish.
 */
package app.storage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.util.List;

public class ImageFrameAnimator {
    public interface FrameAnimatorCallback{
        public void onLoadStart();
        public void onLoadFinish(List<AnimationFrame> frames);
    }

    public static class AnimationFrame {
        public byte[] data;
        public Drawable drawable;
        public boolean loaded = false;
        public int duration;
    }

    public static void loadFrames(int xml, final ImageView view, final Runnable onLoadFinish, final Runnable onFinish) {
        final Context context = view.getContext();
        // onLoadStart runs the caller's onLoadFinish runnable and onLoadFinish starts playback at
        // frame 0; the caller's onFinish runs after the last frame's duration.
        FrameAnimatorCallback call = new FrameAnimatorCallback() {

            @Override
            public void onLoadStart() {
                if(onLoadFinish!=null)onLoadFinish.run();
            }

            @Override
            public void onLoadFinish(List<AnimationFrame> frames) {
                showFrame(frames, view, onFinish, 0);
            }
        };
        // Loading runs on its own thread. The callbacks arrive through a post to the main looper.
        new Thread(new FrameLoaderTask(context, xml, call)).start();
    }

    public static void showFrame(final List<AnimationFrame> frames, final ImageView view, final Runnable onFinish, final int index) {
        // An empty list throws IndexOutOfBoundsException here.
        final AnimationFrame frame = frames.get(index);

        if (index == 0) {
            // Frame 0 is decoded on the calling thread; later frames arrive already decoded by the
            // previous step.
            frame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
        } else {
            final AnimationFrame frame1 = frames.get(index - 1);
            ((BitmapDrawable) frame1.drawable).getBitmap().recycle();
            // Dropping the reference leaves no drawable pointing at a recycled bitmap.
            frame1.drawable = null;
            frame1.loaded = false;
        }

        view.setImageDrawable(frame.drawable);

        // new Handler() binds to the calling thread's looper, which is the main thread when
        // playback starts from loadFrames.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view now shows another drawable, the chain stops and onFinish never runs.
                if (view.getDrawable() == frame.drawable) {
                    // Whichever of the timer and the decode finishes second shows the next frame,
                    // and the first only sets loaded. For example, if frame 0 lasts 100 ms and
                    // frame 1 decodes in 40 ms, the decode sets loaded and the timer shows frame 1
                    // at 100 ms.
                    if (index + 1 < frames.size()) {
                        final AnimationFrame frame1 = frames.get(index + 1);
                        if (frame1.loaded)
                            ImageFrameAnimator.showFrame(frames, view, onFinish, index + 1);
                        else frame1.loaded = true;
                    } else if (onFinish != null) {
                        onFinish.run();
                    }
                }
            }
        }, frame.duration);

        if (index + 1 < frames.size()) {
            // The next frame decodes on its own thread; the meeting through loaded is posted back
            // to the view's thread, where the timer runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final AnimationFrame frame = frames.get(index + 1);
                    frame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (frame.loaded)
                                ImageFrameAnimator.showFrame(frames, view, onFinish, index + 1);
                            else frame.loaded = true;
                        }
                    });
                }
            }).start();
        }
    }
}
