/*
 * Wraps an OkHttp response body so that reading it reports download progress to NetworkMonitor.
 * The total size is reported once, at construction. Each later read on the source, which is
 * wrapped lazily and only once, reports the running byte count against that total.
 */
package com.pribevan.shangyu.module.mine.bean;

import java.io.IOException;

import com.pribevan.shangyu.network.NetworkMonitor;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 网络下载监听
 */
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody delegate;

    /**
     * This is captured once, at construction, and used as the total in every progress report.
     * OkHttp returns -1 when the length is unknown, and that -1 is what gets reported as the
     * total.
     */
    private long   contentLength;

    private BufferedSource bufferedSource;

    /**
     * The total size is sent to NetworkMonitor before any bytes are read, so listeners see the
     * size before the first progress report.
     */
    public ProgressResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
        this.contentLength = delegate.contentLength();
        NetworkMonitor.getInstance().notifyTotalSize(contentLength);
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is created only once and then reused. Every caller therefore shares
        // one byte counter, and the delegate's source is never wrapped twice.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // This counter lives in the anonymous source, so it keeps growing across all reads of
            // this body.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 marks the end of the source and adds nothing
                totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                // Reports after every read, including the final -1 read that sets the done flag.
                // For example, total 1000 read as 600, 400 and then -1 reports (600,1000,false),
                // (1000,1000,false) and (1000,1000,true).
                NetworkMonitor.getInstance().notifyProgress(totalBytesRead,contentLength,bytesRead==-1);
                return bytesRead;
            }
        };
    }
}
