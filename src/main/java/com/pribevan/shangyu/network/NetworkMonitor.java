/*
 * Process-wide registry of upload and download progress listeners, plus a connected flag read by
 * other network code. notifyProgress and notifyTotalSize may be called from any thread. Off the
 * main thread, they post the dispatch to the main looper, so listeners always run on the main
 * thread. Each dispatch loops over a copy of the list taken under the lock, so a listener may add
 * or remove listeners during a callback.
 */
package com.pribevan.shangyu.network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理上传/下载进度监听，回调统一在主线程执行
 */
public class NetworkMonitor {

    /**
     * Starts false; ResponseWrapInterceptor reads it to decide whether response bodies get the
     * progress-reporting wrapper.
     */
    private boolean connected = false;


    private static NetworkMonitor instance;

    private NetworkMonitor()
    {

    }

    public static NetworkMonitor getInstance()
    {
        // Created lazily on first call; the second null check inside the lock stops two threads
        // from each creating an instance.
        if(instance == null)
        {
            synchronized(NetworkMonitor.class)
            {
                if(instance == null)
                {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    private List<ProgressListener> listeners = new ArrayList<>();


    synchronized public void addListener(ProgressListener listener)
    {
        // Null and duplicate listeners are ignored, so each listener is called once per event.
        if(listener != null && (!listeners.contains(listener)))
            listeners.add(listener);
    }

    synchronized public void removeListener(ProgressListener listener)
    {
        if(listener != null)
            listeners.remove(listener);
    }

    synchronized public void clearListeners()
    {
        listeners.clear();
    }

    synchronized private List<ProgressListener> snapshotListeners()
    {
        // Copied while holding the monitor lock, so the dispatch loops never see the list change
        // under them.
        return new ArrayList<>(listeners);
    }


    public void notifyProgress(final long bytesRead,final long contentLength,final boolean done)
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            // The snapshot is taken when the posted runnable runs, not when notify is called, so a
            // listener removed in between is not called.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    for(final ProgressListener listener : snapshotListeners()){
                        listener.onProgress(bytesRead,contentLength,done);
                    }
                }
            });
        } else
        {
            for(final ProgressListener listener : snapshotListeners()){
                listener.onProgress(bytesRead,contentLength,done);
            }
        }
    }

    public void notifyTotalSize(final long totalSize)
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    for(final ProgressListener listener : snapshotListeners()){
                        listener.onTotalSize(totalSize);
                    }
                }
            });
        } else
        {
            for(final ProgressListener listener : snapshotListeners()){
                listener.onTotalSize(totalSize);
            }
        }
    }


    public boolean isConnected()
    {
        return connected;
    }

    public void setConnected(boolean connected)
    {
        this.connected = connected;
    }

    public interface ProgressListener{

        /**
         * 回调方法,用于获取上传或下载进度
         * 在主线程中执行
         * @param bytesRead    当前读取下载的长度/当前上传的长度
         * @param contentLength    实际总长度
         * @param done         是否完成 - 是否结束监听
         */
        void onProgress(long bytesRead, long contentLength, boolean done);

        /**
         * 回调任务总大小
         * 在主线程中执行
         */
        void onTotalSize(long size);
    }

}
