package com.drataro.sdk.api;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * The SDK's one Volley queue, for API calls and push images. It needs no Context, so a push that
 * starts the process can use it before anything else is set up.
 */
public class QueueManager {

    private static QueueManager instance;
    private final RequestQueue requestQueue;

    private QueueManager() {
        // NoCache means no answer is stored, so every request goes to the network.
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // Starts the dispatcher threads. The queue is never stopped and lives as long as the
        // process.
        requestQueue.start();
    }

    /**
     * synchronized so two threads calling for the first time at once still share one queue.
     */
    public static synchronized QueueManager getInstance() {
        if (instance == null) {
            instance = new QueueManager();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
