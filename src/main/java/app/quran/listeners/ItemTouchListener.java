/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks.
 * onInterceptTouchEvent feeds each event that lands on a row into a GestureDetector. The
 * detector's nested listener signals taps back there and handles long presses itself. Both paths
 * find the row under the finger and its adapter position, and read the owning ItemClickListener
 * from the outer instance at callback time.
 */
package app.quran.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public ItemClickListener listener;

    public static final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        public final RecyclerView recyclerView;
        public final ItemTouchListener touchListener;

        public ItemGestureListener(RecyclerView recyclerView, ItemTouchListener itemTouchListener) {
            this.recyclerView = recyclerView;
            this.touchListener = itemTouchListener;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Returning true makes gestureDetector.onTouchEvent return true for the lifting of a
            // single tap, and onInterceptTouchEvent uses that as its signal to fire onItemClick.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            RecyclerView recyclerView = this.recyclerView;
            Intrinsics.checkNotNull(motionEvent);
            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (child != null) {
                ItemClickListener itemClickListener = this.touchListener.listener;
                // getChildAdapterPosition can give RecyclerView.NO_POSITION (-1) for a row whose
                // position is not known, and that value is passed on unchanged.
                itemClickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Short-circuit: events that start over empty space never reach the detector.
        if (!(child == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
            ItemClickListener itemClickListener = this.listener;
            itemClickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Always false, so the RecyclerView keeps scrolling and its children still get the touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public ItemTouchListener(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
        this.gestureDetector = new GestureDetector(context, new ItemGestureListener(recyclerView, this));
    }

    public interface ItemClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }
}
