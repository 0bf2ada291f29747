package com.alsarex.onlineradioplayer.Data;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Searches for available online radio stations
 **/
public class StationDiscovery
{
    /**
     * Partial results, progress and normal completion are called on worker threads. Cancelled
     * completion is called on the thread that called cancelAll().
     */
    public interface OnSearchResultListener
    {
        // Called whenever a new result is found
        void onStationDiscoveryPartialResult(String radioUrl, int searchTag);

        // Called periodically to update the search progress
        void onStationDiscoveryProgress(int progress, int searchTag);

        // Called once the search has finished
        void onStationDiscoveryComplete(int searchTag, boolean cancelled);
    }

    private static final int MAX_SEARCH_THREADS = 8;
    private static final String TAG = "STATION_DISCOVERY";

    /**
     * All state is static, so only one search runs at a time in the process.
     */
    private static OnSearchResultListener mListener;
    private static AtomicInteger mActiveSearch = new AtomicInteger(-1);
    // The search whose completion was reported; workers that find the queue empty go on exiting
    // after that.
    private static AtomicInteger mCompletedSearch = new AtomicInteger(-1);
    private static AtomicInteger mWorkerThreadsCount = new AtomicInteger(0);
    private static ArrayList<Thread> mThreads = new ArrayList<>();
    private static ArrayList<SearchItem> mSearchQueue = new ArrayList<>();

    static void registerListener(final OnSearchResultListener listener)
    {
        mListener = listener;
    }

    // cancel any search in progress
    static void cancelAll()
    {
        int canceledSearch = mActiveSearch.get();
        // The value -1 means no search is active. Workers compare their own searchTag with this
        // value and stop queuing or reading once it differs.
        mActiveSearch.set(-1);

        synchronized (mSearchQueue)
        {
            mSearchQueue.clear();
        }

        // Completion is reported only if a search was active, so calling this twice reports once.
        if(mListener!=null && canceledSearch != -1)
        {
            mListener.onStationDiscoveryComplete(canceledSearch, true);
        }
    }

    // Maximum number of bytes read from a response of the given type
    private static int getMaxProcessLengthForType(SearchItemType type)
    {
        switch(type)
        {
            case ExtractAgregatorIps:
            case FirstLevelSearch:
                return 1000*1024;
            case ExtractActualUrl:
                return 1000*1024;
        }
        return 1;
    }

    // Start a new search. Each search is identified with its own searchTag in the worker threads
    // and need to provide a search term as well
    public static boolean startSearch(final String searchTerm, final int searchTag)
    {
        // Cancel any ongoing search
        cancelAll();

        mCompletedSearch.set(-1);
        mActiveSearch.set(searchTag);

        Log.d(TAG, "Starting search: " + searchTerm + ", search tag " + String.valueOf(searchTag));

        final Uri uri;
        final Uri uri1;
        final URL url;
        final URL url1;

        // Format the search query and make sure the search terms are safe for URI parsing
        try
        {
            // Two phrasings of the query widen the results. URLEncoder turns spaces into '+'.
            uri = Uri.parse("http://www.google.com/search?q=" + URLEncoder.encode(searchTerm + " online radio stream", "UTF-8"));
            uri1 = Uri.parse("http://www.google.com/search?q=" + URLEncoder.encode("online radio station " + searchTerm, "UTF-8"));
        }
        catch (Exception e)
        {
            Log.d(TAG, e.toString());
            return false;
        }

        // Try to build the url to query
        try
        {
            url = new URL(uri.toString());
            url1 = new URL(uri1.toString());
        }
        catch (MalformedURLException e)
        {
            Log.d(TAG, e.toString());
            return  false;
        }

        // These counters and the visited set are shared by both root items and every descendant,
        // so progress and de-duplication cover the whole search.
        AtomicInteger totalNumberOfHops = new AtomicInteger();
        AtomicInteger processedHops = new AtomicInteger();
        HashSet<String> visitedUrls = new HashSet<>();

        SearchItem item1 = new SearchItem(totalNumberOfHops, processedHops, visitedUrls);
        item1.itemType = SearchItemType.FirstLevelSearch;
        item1.searchTag = searchTag;
        item1.searchTerm = searchTerm;
        item1.url = url;
        item1.addPath(url.toString());

        SearchItem item2 = new SearchItem(totalNumberOfHops, processedHops, visitedUrls);
        item2.itemType = SearchItemType.FirstLevelSearch;
        item2.searchTag = searchTag;
        item2.searchTerm = searchTerm;
        item2.url = url1;
        item2.addPath(url1.toString());

        // Because of &&, item2 is enqueued only if item1 was accepted. The result is true only
        // when both were queued.
        boolean b = enqueueSearchItem(item1);
        b = b && enqueueSearchItem(item2);

        return b;
    }

    // Iterates over the search queue. Each queued item will be processed and
    // eventually, new search items will be added to the queue
    private static void threadLoop()
    {
        SearchItem item = null;

        do {
            synchronized(mSearchQueue)
            {
                int count = mSearchQueue.size();
                if (count > 0)
                {
                    item = mSearchQueue.remove(0);
                }
                else
                {
                    item = null;
                }
            }

            if (item == null) break;


            // The item is counted before it is fetched, so failed connections still advance
            // progress.
            int processedCount = item.processedNodes.incrementAndGet();

            Log.d(TAG, "Processing queued item: " + item.searchTerm + " on " + item.url.toString() + ", search tag " +
                    String.valueOf(item.searchTag) + ", type " + item.itemType.toString() + ", processed hops: "
                    + String.valueOf(item.processedNodes.get()) + ", total hops: " + String.valueOf(item.totalHops.get()));

            if(mListener!=null)
            {
                if(item.itemType==SearchItemType.FirstLevelSearch)
                {
                    mListener.onStationDiscoveryProgress(0, item.searchTag);
                }
                else if(item.itemType==SearchItemType.ExtractActualUrl)
                {
                    // Progress is reported only after more than 50 items have been queued, which
                    // also keeps the divisor non-zero. For example, 30 processed of 60 total gives
                    // 50.
                    if(item.totalHops.get()>50)
                    {
                        mListener.onStationDiscoveryProgress(processedCount*100/item.totalHops.get(), item.searchTag);
                    }
                }
            }

            final HttpURLConnection connection;

            try
            {
                connection = (HttpURLConnection) item.url.openConnection();
                // Both timeouts are 500 ms, so unreachable hosts are dropped quickly.
                connection.setConnectTimeout(500);
                connection.setReadTimeout(500);
            }
            catch (Exception e)
            {
                Log.d(TAG, e.toString());
                continue;
            }

            switch (item.itemType)
            {
                case FirstLevelSearch:
                case ExtractAgregatorIps:
                    // Try to get the source html
                    BufferedInputStream stream = null;

                    try
                    {
                        stream = new BufferedInputStream(connection.getInputStream());
                    }
                    catch (Exception e)
                    {
                        Log.d(TAG, e.toString());
                        // This break leaves the switch, not the loop.
                        break;
                    }

                    int maxLength = getMaxProcessLengthForType(item.itemType);

                    Set<String> ips = extractHttpUrlsFromInputStream(stream, item.searchTag, maxLength);

                    for (String ip : ips)
                    {
                        // Links found for a superseded search are skipped rather than queued.
                        if(mActiveSearch.get()!=item.searchTag)
                        {
                            Log.d(TAG, "" + item.searchTag + " search has been cancelled");
                            continue;
                        }

                        SearchItem childItem = new SearchItem(item.totalHops, item.processedNodes, item.visitedNodes);
                        // Level chain: FirstLevelSearch, then ExtractAgregatorIps, then
                        // ExtractActualUrl. ExtractActualUrl queues nothing, so crawl depth is at
                        // most three.
                        childItem.itemType = item.itemType==SearchItemType.FirstLevelSearch ?
                                SearchItemType.ExtractAgregatorIps : SearchItemType.ExtractActualUrl;
                        childItem.searchTag = item.searchTag;
                        childItem.searchTerm = item.searchTerm;
                        // The parent path is copied first and this link is appended, giving "a =>
                        // b => c".
                        childItem.searchPath = item.searchPath;

                        try
                        {
                            childItem.url = new URL(ip);
                        }
                        catch (MalformedURLException e)
                        {
                            Log.d(TAG, e.toString());
                            continue;
                        }

                        childItem.addPath(childItem.url.toString());

                        // Already-visited URLs are rejected here, and the result is ignored.
                        enqueueSearchItem(childItem);
                    }
                    break;

                case ExtractActualUrl:
                    // Map.toString() yields text like "{content-type=[audio/mpeg], ...}". After
                    // lowercasing, it can be matched as a plain string.
                    String headers = connection.getHeaderFields().toString().toLowerCase();

                    if (headers.contains("content-type=[audio"))
                    {
                        // A hit needs at least one search word in the URL or headers. An empty
                        // search term splits into one empty word, which always matches.
                        String[] searchTerms = item.searchTerm.toLowerCase().split(" ");

                        int matchesCount = 0;
                        for (String searchTerm : searchTerms)
                        {
                            if (item.url.toString().toLowerCase().contains(searchTerm) || headers.contains(searchTerm))
                            {
                                matchesCount++;
                            }
                        }

                        if (mListener != null && matchesCount > 0)
                        {
                            Log.d(TAG, "Result: " + item.url.toString() + ", processed hops: " +
                                    String.valueOf(processedCount) + ", total hops: " + String.valueOf(item.totalHops.get()) +
                                    ", found on path: " + item.searchPath);
                            mListener.onStationDiscoveryPartialResult(item.url.toString(), item.searchTag);
                        }
                    }
                    break;

            }

            // The page or stream has been read or checked; its socket is let go.
            connection.disconnect();

        } while(true);

        // Only the last worker to exit reports completion, of the active search and once: this
        // worker may have processed no item, or items of a search that was cancelled since.
        // Nothing is reported if the search was cancelled.
        if(mWorkerThreadsCount.decrementAndGet()==0)
        {
            int activeSearch = mActiveSearch.get();
            if(activeSearch>=0 && mListener!=null && mCompletedSearch.getAndSet(activeSearch)!=activeSearch)
            {
                // If I'm the last thread working, notify the listener that the search is done
                mListener.onStationDiscoveryComplete(activeSearch, false);
            }
        }
    }

    // Start a new work thread until we reach the maximum possible
    private static synchronized void startThreads()
    {
        // Adds workers until MAX_SEARCH_THREADS are running, as counted on entry: workers that find
        // the queue empty exit at once, so a count read again would never reach the maximum. One
        // caller at a time, so the count never passes it. Later enqueues start new workers.
        for(int running = mWorkerThreadsCount.get(); running<MAX_SEARCH_THREADS; running++)
        {
            mWorkerThreadsCount.incrementAndGet();

            new Thread() {

                @Override
                public void run()
                {
                    threadLoop();
                }
            }.start();
        }
    }

    private static boolean enqueueSearchItem(SearchItem item)
    {
        // Locking the shared set makes the check and the add one step, so a URL is queued at most
        // once per search.
        synchronized (item.visitedNodes)
        {
            if (item.visitedNodes.contains(item.url.toString()))
            {
                Log.d(TAG, "Discarding already visited path for search item: " + item.searchTerm + " on " +
                        item.url.toString() + ", search tag " + String.valueOf(item.searchTag));
                return false;
            }

            item.visitedNodes.add(item.url.toString());
        }

        synchronized (mSearchQueue)
        {
            mSearchQueue.add(item);
            // totalHops counts every item ever queued, including both root queries.
            item.totalHops.incrementAndGet();
        }

        Log.d(TAG, "Enqueued search item: " + item.searchTerm + " on " + item.url.toString() + ", search tag " + String.valueOf(item.searchTag));

        startThreads();

        return true;
    }

    // Extract all the valid links from a source html
    private static Set<String> extractHttpUrlsFromInputStream(InputStream stream, int searchTag, int maxLength)
    {
        Set<String> result = new HashSet<>();

        String totalBuffer = "";

        try
        {
            byte[] buffer = new byte[8192];
            int len;
            do {
                // Cancellation is checked before every read, so a stale search stops after at most
                // one more buffer.
                if (searchTag != mActiveSearch.get())
                {
                    Log.d(TAG, "" + searchTag + " search has been cancelled");
                    return result;
                }

                String resultString = "";
                len = stream.read(buffer);

                if (len > 0)
                {
                    resultString = new String(buffer, 0, len);
                    // Reading stops after maxLength is used up, possibly overshooting by up to one
                    // 8192-byte buffer. With 1000*1024 that is about 1,024,000 bytes. A read
                    // returning -1 or 0 also ends the loop.
                    maxLength -= len;
                }

                totalBuffer += resultString;

            } while (len > 0 && maxLength > 0);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Pattern p = Pattern.compile("\"http://.*?\"");
        Matcher m = p.matcher(totalBuffer);

        while (m.find())
        {
            // Quotes are stripped; the filter reads the text lowercased, the link keeps its case. The
            // set drops duplicate links.
            String s = totalBuffer.substring(m.start() + 1, m.end() - 1);
            String lowerCase = s.toLowerCase();

            if(lowerCase.contains("www.w3.org") || lowerCase.contains("schema.org") || lowerCase.contains("maps.google"))
            {
                continue;
            }

            result.add(s);
        }

        return result;
    }

    //type for an item to process through the threads
    enum SearchItemType {
        FirstLevelSearch,   // Query google with the search terms
        ExtractAgregatorIps,  // Extract links from an agregator found during the search call
        ExtractActualUrl   // Test if this specific url is a valid (http) radio link
    }

    //search items used to start, queue and process the search
    private static class SearchItem
    {
        public SearchItemType itemType;
        public int searchTag;
        public String searchTerm;
        public URL url;
        public HashSet<String> visitedNodes;
        private AtomicInteger processedNodes;
        private String searchPath = "";
        private AtomicInteger totalHops;

        public SearchItem(AtomicInteger totalHops, AtomicInteger processedHops, HashSet<String> visitedNodes)
        {
            this.totalHops = totalHops;
            this.visitedNodes = visitedNodes;
            this.processedNodes = processedHops;
        }

        /**
         * Segments are joined with " => ", used only in log output.
         */
        void addPath(String path)
        {
            if(!this.searchPath.isEmpty())
            {
                this.searchPath += " => ";
            }
            this.searchPath += path;
        }
    }
}
