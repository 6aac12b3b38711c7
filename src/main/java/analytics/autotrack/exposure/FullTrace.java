/*
 * Keeps one in-memory trace session: a header plus process, event, timing and service arrays.
 * After data is added, it saves a snapshot to a cache file, and flush writes the session as one
 * JSON record through TraceFileHelper. recordEvent and EventRecordTask add data and then call
 * saveToDisk, which stores the snapshot's byte size in payloadSize. exceedsLimit adds the size of
 * the new data to payloadSize to decide whether the 184320-byte cap would be passed. When it
 * would, archiveSession rebuilds the process array, flushes and resets, so the new data starts a
 * fresh segment with the next sequence number.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.utils.misc.MiscUtils;

public class FullTrace {
    public HandlerThread handlerThread = new HandlerThread("fullTraceHandleThread");
    /**
     * Bound to handlerThread's looper, so the Runnables posted by recordEvent run one after
     * another on that single thread.
     */
    public Handler handler;

    /**
     * Created when the class is initialised, which also starts the handler thread.
     */
    public static FullTrace instance = new FullTrace();

    public FullTrace() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running and otherwise waits until its looper is ready.
        handlerThread.start();
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        handler = new Handler(handlerThread.getLooper());

    }

    public JSONObject header = new JSONObject();//session 级数据
    public JSONArray events = new JSONArray();
    public JSONArray processes = new JSONArray();
    /**
     * Filled by EventRecordTask. reset and archiveSession replace this array object rather than
     * emptying it, so an old reference does not see later entries.
     */
    public JSONArray timings = new JSONArray();
    public JSONArray services = new JSONArray();
    /**
     * Byte size of the last snapshot saveToDisk built, written or, when oversized, dropped.
     */
    public volatile int payloadSize ;//存到磁盘的数据大小
    /**
     * Written into every snapshot and flushed record under pyd. fillHeader takes its py value from
     * TracePayload, not from this field.
     */
    public static String pyTrace = "";

    /**
     * Segment counter written into the header as sq. It becomes 0 on a new period and goes up by
     * one on other flushes, so a new period followed by two archives gives 0, 1, 2.
     */
    public int sequence = 0;
    /**
     * Set only after a flush that actually wrote a record, because an empty flush returns before
     * this point.
     */
    public boolean flushed = false;

    /**
     * Starts from the configured trace header, then sets time, sequence, session id, sign and py.
     * All puts share one try, so a failure skips the remaining keys. A missing or empty
     * sessionJson extra is written as an empty string.
     */
    public final void fillHeader(Context context, JSONObject header) {
        AppConfig.getInstance().trace.fillHeader(context, header);
        try {
            header.put("t", System.currentTimeMillis());
            header.put("sq", sequence);
            header.put("ss", StatCore.getInstance().getSessionId());
            header.put("at", "1");
            header.put("sign", AppConfig.getInstance().getSign());
            String pyTrace = TracePayload.instance.extras.get("sessionJson");
            header.put("py", TextUtils.isEmpty(pyTrace) ? "" : pyTrace);
        } catch (Exception e) {
        }
    }

    /**
     * Each container is copied by re-parsing its JSON text, so the snapshot shares no objects with
     * the live containers. Short-name maps go out as pd (kind 1), ed (kind 0) and sd (kind 2). A
     * failed put leaves the later keys out, but the snapshot is still measured.
     */
    public void saveToDisk(final Context context) {
        JSONObject skeletonObj = new JSONObject();
        try {
            skeletonObj.put("he", new JSONObject(header.toString()));
            skeletonObj.put("pr", new JSONArray(processes.toString()));
            skeletonObj.put("ev", new JSONArray(events.toString()));
            skeletonObj.put("ti", new JSONArray(timings.toString()));
            skeletonObj.put("sv", new JSONArray(services.toString()));
            skeletonObj.put("pyd", pyTrace);
            ShortNameCache mapper = ShortNameCache.sInstance;
            skeletonObj.put("pd", mapper.toJson(1));
            skeletonObj.put("ed", mapper.toJson(0));
            skeletonObj.put("sd", mapper.toJson(2));
        } catch (Exception e) {
        }

        String skeletonStr = skeletonObj.toString();
        // The size is a byte length in the platform default charset, so a non-ASCII character can
        // count as several bytes. The cap 184320 is 180 × 1024.
        int newPayloadSize = skeletonStr.getBytes().length;
        payloadSize = newPayloadSize;
        // 上限 180KB
        if (newPayloadSize >= 184320) {
            // 直接丢弃
            return;
        }
        // Reached only for snapshots under the limit; otherwise the previous file stays as it was,
        // and the size over the limit makes exceedsLimit archive the session.

        String filePath = MiscUtils.newStringBuilder(DeviceUtils.getCachePath(context))
                .append(FileConstants.FULL_STAT_CACHE_FILE).toString();
        FileWriter.write(context, filePath, skeletonStr, false);
    }


    /**
     * Writes the current containers as one record and starts a new segment. With newPeriod true,
     * sequence returns to 0 and the short-name maps are cleared. With false, as archiveSession
     * passes, sequence goes up and the maps stay. The sequence change and header fill happen even
     * when all four arrays are empty and nothing is written.
     */
    public void flush(Context context, boolean newPeriod) {
        if (newPeriod) {
            sequence = 0;
        } else {
            sequence += 1;
        }

        try {
            fillHeader(context, header);
        } catch (Exception e){

        }

        if(events.length() == 0 && processes.length() == 0 && timings.length() == 0 && services.length() == 0){
            return;
        }
        // The record holds the live containers rather than copies; its string is built before
        // reset replaces them.
        JSONObject object = new JSONObject();
        try {
            object.put("he", header);
        } catch (Exception e) {
        }

        try {
           object.put("pr", processes);
        } catch (Exception e) {
        }

        try {
            object.put("ev", events);
        } catch (Exception e) {
        }

        try {
            object.put("ti", timings);
        } catch (Exception e) {
        }

        try {
            object.put("sv", services);
        } catch (Exception e) {
        }

        try {
            object.put("pd", ShortNameCache.sInstance.toJson(1));
        } catch (Exception e){

        }
        try {
            object.put("ed", ShortNameCache.sInstance.toJson(0));
        } catch (Exception e){

        }
        try {
            object.put("sd", ShortNameCache.sInstance.toJson(2));
        } catch (Exception e){

        }
        try {
            object.put("pyd", pyTrace);
        } catch (Exception e){

        }

        // Every record carries trace.failed_cnt, set to 0 here.
        JSONObject debugObj = new JSONObject();
        try {
            debugObj.put("failed_cnt", 0);
        } catch (Exception e) {
        }

        try {
            object.put("trace", debugObj);
        } catch (Exception e) {
        }

        String json = object.toString();

        TraceFileHelper.instance.write(context, json, true);
        // prepareFrame is the inverse of newPeriod. reset then re-saves the now empty state, which
        // lowers payloadSize to that small snapshot's size.
        reset(context, !newPeriod);

        flushed = true;
    }

    /**
     * Reset all trace containers and save the empty state to disk.
     */
    public void reset(final Context context, final boolean prepareFrame) {
        //jsonObject 全部重置下，把process存到磁盘

        header = new JSONObject();
        // The new header gets only the configured trace fields; fillHeader adds t, sq, ss and the
        // rest at the next flush.
        AppConfig.getInstance().trace.fillHeader(context, header);
        processes = new JSONArray();
        events = new JSONArray();
        timings = new JSONArray();
        services = new JSONArray();
        // When prepareFrame is true the maps are kept, so later snapshots and records still carry
        // the pd, ed and sd entries made before the reset.
        if(!prepareFrame){
            ShortNameCache.sInstance.clearMaps(0);
            ShortNameCache.sInstance.clearMaps(2);
            ShortNameCache.sInstance.clearMaps(1);
        }
        //存
        saveToDisk(context);
    }

    /**
     * Adds the new data's byte length to the last saved snapshot size and compares the sum with
     * the cap. For example, a payloadSize of 180000 and a 5000-byte job give 185000 > 184320, so
     * this returns true. A null job counts as 0 bytes.
     */
    public final boolean exceedsLimit(String jobString) {
        int jobLength = jobString != null ? jobString.getBytes().length : 0;
        int newSize = payloadSize + jobLength;
        // 上限 180KB
        return newSize > 184320;
    }

    /**
     * Replaces processes with a copy of the session config's process entry that keeps the first
     * old entry's p array. It then flushes without a new period, so sequence goes up and the
     * short-name maps stay.
     */
    public final void archiveSession(Context context) {
        JSONObject processRules = StatCore.getInstance().config.sessionConfig.getJson();
        processes = buildProcessArray(processes, processRules);
        flush(context, false);
    }

    /**
     * Returns the input unchanged when either argument is null or the process has no positive s;
     * optLong gives 0 for a missing key. Otherwise it returns a new array holding at most one
     * element: a copy of process whose p is either an empty array or the first existing element's
     * p. For example, existing [{p:[a,b]}, {...}] with process {s:5} gives [{s:5,p:[a,b]}];
     * elements after the first are dropped.
     */
    public final JSONArray buildProcessArray(JSONArray existingArray, JSONObject process) {
        if (process == null || existingArray == null) return existingArray;
        if(process.optLong("s") <= 0){
            return existingArray;
        }


        JSONArray retArray = new JSONArray();
        if (existingArray.length() == 0) {
            JSONObject pObj = null;
            try {
                // The copy is made by re-parsing the text, so putting p does not change the
                // config's own object.
                pObj = new JSONObject(process.toString());
                JSONArray eventArray = new JSONArray();
                pObj.put("p", eventArray);
            } catch (Exception e) {
            }

            if (pObj != null) {
                retArray.put(pObj);
            }
            return retArray;
        }

        JSONObject last = null;
        try {
            last = existingArray.getJSONObject(0);
        } catch (Exception e) {
        }
        JSONArray eventArray = null;
        try {
            eventArray = last != null ? last.getJSONArray("p") : null;
        } catch (Exception e) {
        }//保存页面内数据

        JSONObject pCurr = null;//创建新的
        try {
            pCurr = new JSONObject(process.toString());
            // If the first existing element has no p array, getJSONArray throws, and the copy
            // keeps only whatever p the process itself had.
            if (eventArray != null) {
                pCurr.put("p", eventArray);
            }
        } catch (Exception e) {
        }

        if (pCurr != null) {
            retArray.put(pCurr);
        }


        return retArray;
    }


    /**
     * Two entries match only when id, p, path, title, index and n all pass equalsNullable and user
     * is equal. A missing user key reads as 0 on both sides.
     */
    public final boolean isSameProcess(JSONObject last, JSONObject process){
        String lastId = last.optString("id");
        String lastD = last.optString("d");
        String lastP = last.optString("p");
        String lastPath = last.optString("path");
        String lastTitle = last.optString("title");
        String lastIndex = last.optString("index");
        String lastN = last.optString("n");
        int  lastUser = last.optInt("user");
        int  lastC = last.optInt("c");
        long  lastT = last.optLong("t");
        String  lastPs = last.optString("ps");

        String currId = process.optString("id");
        String  currD = process.optString("d");
        String currP = process.optString("p");
        String currPath = process.optString("path");
        String currTitle = process.optString("title");
        String currIndex = process.optString("index");
        String currN = process.optString("n");
        int  currUser = process.optInt("user");
        int   currC = process.optInt("c");
        long  currT = process.optLong("t");
        String   currPs = process.optString("ps");

        if (!equalsNullable(lastId,currId)) return false;
        if (!equalsNullable(lastP,currP)) return false;
        if (!equalsNullable(lastPath,currPath)) return false;
        if (!equalsNullable(lastTitle,currTitle)) return false;
        if (!equalsNullable(lastIndex,currIndex)) return false;
        if (!equalsNullable(lastN,currN)) return false;
        if (lastUser != currUser) return false;

        return true;
    }


    /**
     * True when both references are the same object, or when both are non-empty and equal. Two
     * distinct empty strings count as different, and so do an empty string and a null.
     */
    public final boolean equalsNullable(String oldStr, String newStr) {
        return (oldStr == newStr) ||
                (!TextUtils.isEmpty(oldStr) && !TextUtils.isEmpty(newStr) && oldStr.equals(newStr));
    }

    /**
     * Merges process into last. The c counts are summed and t becomes the earlier start. The d
     * segments are joined with | with the earlier segment first. ps lists the earlier segment's
     * durations, followed by the later segment's durations shifted by the difference between the
     * two starts.
     */
    public final void mergeSegment(JSONObject last, JSONObject process){
        String oldDSeg = last.optString("d");
        int oldHint = last.optInt("c");
        long oldCreateAt = last.optLong("t");
        String oldDuration = last.optString("ps");

        String currDSeg = process.optString("d");
        int currHint = process.optInt("c");
        long currCreateAt = process.optLong("t");
        String currDuration = process.optString("ps");

        int hint = oldHint + currHint;
        long createAt =Math.min(oldCreateAt, currCreateAt);



        String d = "";
        String ps = "";
        long oldTime = 0;

        // 后一段的各时长按两段起始时间差平移后接在前一段后面
        if(oldCreateAt <= currCreateAt){
            String seg0 = oldDSeg;
            String seg1 = currDSeg;
            d =  MiscUtils.joinWithSeparator(seg0, "|", seg1);

            // Example: old t 1000 with ps 10|20 and current t 1500 with ps 5|8 give dt 500. The
            // current durations become 505|508 and follow 10|20.
            long dt = currCreateAt - oldCreateAt;
            StringBuilder ps1Builder = new StringBuilder();
            String[] durations = currDuration.split("\\|");
            // split never returns null. It gives an empty array only for a string made solely of |
            // characters; that string fails to parse, so the single value written is dt itself.
            if ( durations == null ||  durations.length == 0){
                try {
                    oldTime = Long.valueOf(currDuration);
                }catch(Exception e){}
                ps1Builder.append(oldTime + dt);
            }
            else{
                for(String str : durations){
                    if (!TextUtils.isEmpty(ps1Builder.toString())) {
                        ps1Builder.append("|");
                    }
                    long time = 0;
                    try {
                        // A blank or non-numeric entry parses as 0 and is written as dt.
                        time = Long.valueOf(str);
                    }catch(Exception e){}
                    ps1Builder.append(time + dt);
                }
            }
            String adjustedPs1 = ps1Builder.toString();

            ps = MiscUtils.newStringBuilderWithSuffix(oldDuration, "|")
                    .append(adjustedPs1)
                    .toString();
        }
        else{
            String seg0 = currDSeg;
            String seg1 = oldDSeg;
            d =  MiscUtils.joinWithSeparator(seg0, "|", seg1);

            // Here the stored segment is the later one, so its durations are shifted by dt and the
            // current segment's durations come first.
            long dt = oldCreateAt - currCreateAt;
            StringBuilder psBuilder = new StringBuilder();
            String[] durations = oldDuration.split("\\|");
            if ( durations == null ||  durations.length == 0){
                try {
                    oldTime = Long.valueOf(oldDuration);
                }catch(Exception e){}
                psBuilder.append(oldTime + dt);
            }
            else{
                for(String str : durations){
                    if (!TextUtils.isEmpty(psBuilder.toString())) {
                        psBuilder.append("|");
                    }
                    long time = 0;
                    try {
                        time = Long.valueOf(str);
                    }catch(Exception e){}
                    psBuilder.append(time + dt);
                }
            }
            String adjustedPs = psBuilder.toString();
            ps = MiscUtils.newStringBuilderWithSuffix(currDuration, "|")
                    .append(adjustedPs)
                    .toString();
        }

        // All four puts share one try; a failure leaves the remaining fields of last unchanged.
        try {
            last.put("c", hint);
            last.put("t", createAt);
            last.put("d", d);
            last.put("ps", ps);
        } catch (Exception e) {
        }
    }

    /**
     * Queues all work on handlerThread and returns at once. The arguments, including the JSON
     * arrays and the map, are only read later on that thread, so changes a caller makes after this
     * call can reach the event.
     */
    public void recordEvent(final Context context, String entryCode, String processId, String identifier, int hintCode, long eventTime,
                            String eventPath, JSONArray pathDetail, String topPage, JSONArray topPage2, String category, Map<String, String> pairs,
                            boolean ifCustomEnabled, JSONObject customAttrs, String paramsJson, JSONArray servicePermissions){

        handler.post(new Runnable() {
            @Override
            public void run() {
                long sessionId = StatCore.getInstance().getSessionId();
                // Events are dropped when there is no positive session id.
                if(sessionId <=0 ){
                    return;
                }

                String pageName = AutoTrackUtils.joinPath(pathDetail);

                String fullPageDetail = "";
                if(topPage2 != null && topPage2.length() != 0) {
                    StringBuilder builder = new StringBuilder();
                    try {
                        // Each entry adds /<translated p>[i], plus #d when d is set. For example,
                        // p home, i 3, d top gives /home[3]#top if translateKey returns home
                        // unchanged. A missing p or i throws and leaves fullPageDetail empty for
                        // the whole list.
                        for (int i = 0; i < topPage2.length(); ++i) {
                            JSONObject topPage2Obj = (JSONObject)topPage2.get(i);
                            String pageNamePath = topPage2Obj.getString("p");
                            pageNamePath = AutoTrackUtils.translateKey(pageNamePath);
                            String pageNameId = topPage2Obj.getString("i");
                            builder.append("/" + pageNamePath + "[" + pageNameId + "]");
                            String d = topPage2Obj.optString("d");
                            if(!TextUtils.isEmpty(d)){
                                builder.append("#" + d);
                            }
                        }
                        fullPageDetail = builder.toString();
                    } catch (Exception e) {
                    }
                }

                // Page paths use short names of kind 1, which are written out under pd. A null
                // short name becomes an empty string.
                String mapNp4g = ShortNameCache.sInstance.getShortName(eventPath, 1);
                String np4g = mapNp4g == null ? "" : mapNp4g;
                String mapNpWifi = ShortNameCache.sInstance.getShortName(topPage, 1);
                String npWifi = mapNpWifi == null ? "" : mapNpWifi;
                JSONObject event = EventFactory.create(sessionId, entryCode, processId, identifier, hintCode, eventTime, 0L,
                        "", null, null, np4g, npWifi, category, 0, 3, pairs, pageName, fullPageDetail,
                        ifCustomEnabled, customAttrs, paramsJson, servicePermissions);


                // Checked before the event is added. Archiving flushes and resets the containers,
                // so the event then goes into the new, empty events array.
                if (exceedsLimit(event.toString())) {
                    archiveSession(context);
                }

                try {
                    // np is cleared after the size check, so the check measured the event with the
                    // np value EventFactory had set.
                    event.put("np", "");
                }catch(JSONException e){
                    e.printStackTrace();
                }

                EventFactory.add(events, event);

                // Refreshes the cache file and payloadSize for the next limit check.
                saveToDisk(context);
            }
        });

    }

}
