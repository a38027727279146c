/*
 * Holds the notification center state shared by controller and view: notifications keyed by id in
 * display order, paging cursors and status flags. As an Observable it signals what changed through
 * one-shot trigger flags; each trigger method sets its flag and calls present, which notifies
 * observers on the calling thread and then clears every trigger, so observers must read triggers
 * inside update. The model can be parcelled, with notifications passed as a Gson JSON string.
 * hasNotifications and the per-site cursor map are also saved and loaded through
 * NotificationCenterSettings.
 */
package com.galledor.cam.notificationcenter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.galledor.cam.grid.AccountSettings;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationCenterModel extends Observable implements Parcelable {

    public static final String TAG = NotificationCenterModel.class.getSimpleName();
    private boolean hasNotificationsTrigger = false;
    private boolean endlessScrollResetTrigger = false;
    private boolean removeNotificationTrigger;
    private boolean pulling;
    private boolean hasUpdatedNotificationsMapTrigger = false;
    private boolean showErrorStateViewTrigger = false;
    private boolean hideErrorStateViewTrigger = false;
    private boolean hasNotifications;
    private boolean hasNext;
    private String notificationIdToRemove;
    private String nextCursor;
    /**
     * Last used cursor per site id.
     */
    private ConcurrentHashMap<String, String> cursorMap;
    /**
     * Notifications keyed by id; insertion order is display order.
     */
    private LinkedHashMap<String, Notification> notificationsList = new LinkedHashMap<>();

    public static final Parcelable.Creator<NotificationCenterModel> CREATOR = new NotificationCenterModelCreator();

    public NotificationCenterModel(Context context) {
        loadFromSettings(context);
    }

    /**
     * Reads in the same order writeToParcel writes: hasNotifications, hasNext, nextCursor, the
     * cursor map, then the notifications JSON. Pulling and trigger flags are not parcelled, so a
     * restored model starts idle.
     */
    public NotificationCenterModel(Parcel in) {
        hasNotifications = in.readInt() != 0;
        hasNext = in.readInt() != 0;
        nextCursor = in.readString();
        // since these are reference types, we need to remake the maps/lists.
        // read in cursor map
        readCursorMap(in);
        // read in notification list
        readNotifications(in);
    }

    private synchronized void readCursorMap(Parcel in) {
        cursorMap = new ConcurrentHashMap<>();
        // The map is stored as its size followed by that many key and value string pairs.
        int collectionMapSize = in.readInt();
        for (int i = 0; i < collectionMapSize; i++) {
            cursorMap.put(in.readString(), in.readString());
        }
    }

    private synchronized void readNotifications(Parcel in) {
        Gson gson = new Gson();
        String notificationsJson = in.readString();
        Type notificationMapType = new NotificationMapTypeToken(this).getType();
        // Gson rebuilds Notification objects by setting fields from JSON, not through the
        // JsonElement constructor, so its validity checks do not run.
        notificationsList = gson.fromJson(notificationsJson, notificationMapType);
    }

    private synchronized void loadFromSettings(Context context) {
        hasNotifications = NotificationCenterSettings.getHasNotifications(context);
        // Only hasNotifications and the cursor map come from settings; notifications start empty
        // and paging fields at defaults.
        cursorMap = NotificationCenterSettings.getLastUsedCursorMap(context);
    }


    public synchronized void storeNotificationCenterState(Context context) {
        NotificationCenterSettings.setHasNotifications(context, hasNotifications);
        NotificationCenterSettings.setLastUsedCursorMap(context, cursorMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel out, int i) {
        // Booleans travel as 1 or 0 ints.
        out.writeInt(hasNotifications ? 1 : 0);
        out.writeInt(hasNext ? 1 : 0);
        out.writeString(nextCursor);
        writeCursorMap(out);
        writeNotifications(out);
    }

    private synchronized void writeNotifications(Parcel out) {
        Gson gson = new Gson();
        // Serialises every Notification field, including isNew and validResponse, so read state
        // survives the round trip.
        String notificationListJson = gson.toJson(notificationsList);
        out.writeString(notificationListJson);
    }

    private synchronized void writeCursorMap(Parcel out) {
        out.writeInt(cursorMap.size());
        for (Map.Entry<String, String> entry : cursorMap.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    public synchronized boolean getHasNotifications() {
        return hasNotifications;
    }

    public synchronized void setHasNotifications(boolean hasNotifications) {
        this.hasNotifications = hasNotifications;
        hasNotificationsTrigger = true;
        present();
    }

    public synchronized boolean getHasNext() {
        return hasNext;
    }

    public synchronized void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public synchronized boolean getHasNotificationsTrigger() {
        return hasNotificationsTrigger;
    }

    public synchronized boolean getHasUpdatedNotificationsMapTrigger() {
        return hasUpdatedNotificationsMapTrigger;
    }

    public synchronized LinkedHashMap<String, Notification> getNotificationsList() {
        return notificationsList;
    }

    public synchronized void triggerHasUpdatedNotificationsMap() {
        hasUpdatedNotificationsMapTrigger = true;
        present();
    }

    public synchronized void triggerEndlessScrollReset() {
        endlessScrollResetTrigger = true;
        present();
    }

    public synchronized void triggerNotificationRemoval(String imageId) {
        notificationIdToRemove = imageId;
        removeNotificationTrigger = true;
        present();
    }

    /**
     * Meaningful only inside an observer's update, because present clears it once observers
     * return.
     */
    public String getNotificationIdToRemove() {
        return notificationIdToRemove;
    }

    public synchronized boolean getRemoveNotificationTrigger() {
        return removeNotificationTrigger;
    }

    public synchronized String getLastUsedCursor(Context context) {
        String siteId = AccountSettings.getSiteId(context);

        // Checked first because ConcurrentHashMap rejects a null key.
        if (siteId != null) {
            return cursorMap.get(siteId);
        } else {
            return null;
        }
    }

    /**
     * A null site id makes this a no-op; the cursor must be non-null because ConcurrentHashMap
     * rejects null values.
     */
    public synchronized void setLastUsedCursor(Context context, String cursor) {
        String siteId = AccountSettings.getSiteId(context);
        if (siteId != null) {
            cursorMap.remove(siteId);
            cursorMap.put(siteId, cursor);
        }
    }

    public synchronized String getNextCursor() {
        return nextCursor;
    }

    public synchronized void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public synchronized void addNotificationsToEnd(LinkedHashMap<String, Notification> newNotifications) {
        // Ids already shown are dropped from the incoming map, which is changed in place, so
        // existing items keep their position and object; for example list {a, b} plus new {b, c}
        // gives {a, b, c}.
        removeSharedKeys(notificationsList, newNotifications);
        notificationsList.putAll(newNotifications);
        triggerHasUpdatedNotificationsMap();
    }

    public synchronized void addNotificationsToFront(LinkedHashMap<String, Notification> newNotifications) {
        // Ids in the incoming map are dropped from the current list, then the rest is appended
        // behind the new items and the incoming map becomes the list; for example list {a, b} plus
        // new {b, c} gives {b, c, a}, with b now the new object.
        removeSharedKeys(newNotifications, notificationsList);
        newNotifications.putAll(notificationsList);
        notificationsList = newNotifications;
        triggerHasUpdatedNotificationsMap();
    }

    private synchronized void removeSharedKeys(LinkedHashMap<String, Notification> source,
                                               LinkedHashMap<String, Notification> subtract) {
        Set<String> sourceKeySet = source.keySet();
        for (String key : sourceKeySet) {
            subtract.remove(key);
        }
    }

    /**
     * Marks each loaded notification read, then tells observers to redraw the list.
     */
    public synchronized void setNotificationsToRead() {
        for (Map.Entry<String, Notification> entry : notificationsList.entrySet()) {
            entry.getValue().setRead();
        }
        triggerHasUpdatedNotificationsMap();
    }

    /**
     * setChanged is required because notifyObservers does nothing without it; triggers are cleared
     * only after every observer has run. Not synchronized itself, but callers that are
     * synchronized hold the lock while observers run.
     */
    public void present() {
        setChanged();
        notifyObservers();
        resetTriggers();
    }

    private synchronized void resetTriggers() {
        hasNotificationsTrigger = false;
        hasUpdatedNotificationsMapTrigger = false;
        endlessScrollResetTrigger = false;
        removeNotificationTrigger = false;
        hideErrorStateViewTrigger = false;
        showErrorStateViewTrigger = false;
        notificationIdToRemove = null;
    }

    public synchronized boolean getEndlessScrollResetTrigger() {
        return endlessScrollResetTrigger;
    }

    /**
     * pulling is read and written without the lock used by the other accessors.
     */
    public boolean isPulling() {
        return pulling;
    }

    public void setIsPulling(boolean pulling) {
        this.pulling = pulling;
    }

    public synchronized void triggerShowErrorStateView() {
        showErrorStateViewTrigger = true;
        present();
    }

    public synchronized void triggerHideErrorStateView() {
        hideErrorStateViewTrigger = true;
        present();
    }

    public synchronized boolean getShowErrorStateViewTrigger() {
        return showErrorStateViewTrigger;
    }

    public synchronized boolean getHideErrorStateViewTrigger() {
        return hideErrorStateViewTrigger;
    }
}
