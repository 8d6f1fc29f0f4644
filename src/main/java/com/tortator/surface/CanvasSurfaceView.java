/*
 * Hosts a transparent SurfaceView drawn above the window and runs a dedicated thread that locks
 * the surface canvas, passes it with the elapsed seconds to a Renderer, and posts it, over and
 * over. setRender must be called before the surface is created, because surfaceCreated calls
 * setWindow on the renderer and starts the thread. surfaceChanged forwards the surface size
 * through setWH, and surfaceDestroyed stops the thread and joins it. The display size and the
 * measured frame rate are kept in static fields.
 */
package com.tortator.surface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortator.util.LogUtil;

/**
 * SurfaceView容器
 * @description 异步显示
 */
public class CanvasSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Each constructor fills these by casting the context to Activity, so the view must be built
	 * from an Activity; as statics, the last view constructed sets them.
	 */
	public static int windowWidth = 0;
	public static int windwHigh = 0;
	/** 用于交由用户自己处理画布的渲染 */
	public static interface Renderer {
		void drawFrame(Canvas canvas, float deltaTime);
		void setWH(int w, int h);
		void setWindow(int w, int h);
    }
	
	/** 渲染参考 */
	public static int PER_FRAME_TIME = 10;/*ms*/
	private SurfaceHolder mHolder;
	private CanvasThread mThread;
	private Renderer mRender;
	
	/**
	 * This is reset in surfaceCreated, so the first deltaTime does not include the time before the
	 * surface existed.
	 */
	private long lastFrameTime = System.nanoTime();
	private float deltaTime = 0;
    
    /**
     * This marks the start of the current one-second window; frames counts the frames drawn in it,
     * and fps holds the count from the last finished window.
     */
    private long frameStart = System.nanoTime();
    public static int fps;
    private int frames = 0;
	/**
	 * This is a field, not a local, so it keeps its value between frames: a frame taking
	 * PER_FRAME_TIME or longer does not update it and reuses the previous sleep.
	 */
	private long sleepMs = 0;

	private final String TAG = CanvasSurfaceView.class.getSimpleName();
	
	public CanvasSurfaceView(Context context) {
		super(context);
		onCreate(context);
		final Activity activity = (Activity) context;
		Display d = activity.getWindowManager().getDefaultDisplay();
    	windowWidth = d.getWidth(); 
    	windwHigh = d.getHeight(); 
	}
	
	public CanvasSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(context);
		final Activity activity = (Activity) context;
		Display d = activity.getWindowManager().getDefaultDisplay();
    	windowWidth = d.getWidth(); 
    	windwHigh = d.getHeight(); 
    }
	
	public CanvasSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onCreate(context);
		final Activity activity = (Activity) context;
		Display d = activity.getWindowManager().getDefaultDisplay();
    	windowWidth = d.getWidth(); 
    	windwHigh = d.getHeight(); 
	}

	/** 创建SurfaceHolder */
	private void onCreate(Context context) {
		// The view sits on top and uses a transparent pixel format, so whatever is behind it shows
		// through wherever the renderer leaves cleared pixels.
		this.setZOrderOnTop(true);
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
		mHolder = getHolder();
		mHolder.addCallback(this);
	}
	
	/** 设置渲染器,由用户自己决定如何进行渲染 */
	public void setRender(Renderer pRender) {
		this.mRender = pRender;
    }
	
	/** 实现Callback */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.i(TAG, "surfaceCreated");
		lastFrameTime = System.nanoTime(); 
		/** 传递宽和高 */
		mRender.setWindow(windowWidth, windwHigh);
		/** 开启渲染线程 */
		mThread = new CanvasThread(holder);
		mThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder hodler, int format, int width,
			int height) {
		/** 传递宽和高,由用户决定如何利用此值 */
		mRender.setWH(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.i(TAG, "surfaceDestroyed");
		// This blocks the calling thread until the render loop ends its current frame and sleep,
		// so no canvas is locked once the surface is gone.
		mThread.requestExitAndWait();
	}
	
    /** 渲染线程 */
    class CanvasThread extends Thread {
        private SurfaceHolder mSurfaceHolder;
        private boolean mDone = false;
        
        CanvasThread(SurfaceHolder surfaceholder) {
            super("CanvasThread");
            mSurfaceHolder = surfaceholder;
        }
        
        @Override
        public void run()
        {
        	// The flag is read once per iteration, so an exit request takes effect only after the
        	// frame and sleep already in progress.
        	while (!mDone) {
        		if(mDone) return;
        		long startMs = SystemClock.uptimeMillis();
        		
        		Canvas c = null;
                try {
                    // lockCanvas can return null while the surface is not ready; that frame is
                    // then skipped, but the sleep below still runs.
                    c = mSurfaceHolder.lockCanvas();
                    if (c != null) {
                    	
                    	long currentTime = System.nanoTime();
                		// The delta is in seconds; e.g. 16,000,000 ns between frames gives 0.016f.
                		deltaTime = (currentTime - lastFrameTime) / 1000000000.0f;
                		lastFrameTime = currentTime;
                		
                		mRender.drawFrame(c,deltaTime);
                		
                		// After more than one second, the count so far becomes fps. frames is
                		// incremented after the reset, so the current frame counts toward the new
                		// window.
                		if(currentTime - frameStart > 1000000000) {
                			fps = frames;
                			frames = 0;
                			frameStart = currentTime;
                		}
                        
                        frames ++;
                    }
                } catch (Exception e) {
                    /* ignore */
                }
                finally
                {
                    // Only a canvas that was actually locked is posted back; failures while
                    // posting are swallowed so the loop keeps running.
                    if (c != null) {
                        try {
                            mSurfaceHolder.unlockCanvasAndPost(c);
                    	} catch (Exception ee) { }
                    }
                }
                
                // startMs now holds the elapsed render time in ms, not a timestamp.
                startMs = SystemClock.uptimeMillis() - startMs;
        		if(startMs < PER_FRAME_TIME) {
        			sleepMs = (PER_FRAME_TIME - startMs);
        		}
        		SystemClock.sleep(sleepMs);
        	}
        }

        public void requestExitAndWait() {
            mDone = true;
            try {
                join();
            } catch (InterruptedException ex) {
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        
    }
    
}
