/*
 * Entity for a notification event, built from three sources: a full-field constructor, an
 * InAppNotification shim that fills fixed values, and a Bundle whose string values are parsed with
 * defaults. A JSON object reaches the Bundle path by first being copied into a Bundle. The string
 * constants are the Bundle and JSON keys and their fallback values. A single INVALID_EVENT
 * sentinel is returned for null input and recognised by identity in isValid. Equality and hashing
 * use only the campaign id and event name, so two events sharing that pair count as the same
 * event.
 */
package com.galledor.cam.vscodaogenerator;

import android.os.Bundle;
import android.text.format.DateUtils;

import com.galledor.logging.C;
import com.galledor.cam.analytics.notifications.InAppNotification;
import com.galledor.cam.utility.Utility;

import java.util.Iterator;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONObject;

public class PunsEvent {

    public static final String EVENT = "event";
    public static final String DEEP_LINK = "deep_link";
    public static final String CMP_ID = "id";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String MESSAGE = "message";
    public static final String FROM = "from";
    public static final String SIZE = "size";
    public static final String IMG_TABLET_URL = "img_tablet_url";
    public static final String IMG_PHONE_URL = "img_phone_url";
    public static final String COLLAPSE_KEY = "collapse_key";
    public static final String PRIORITY = "priority";
    public static final String SENT_AT = "sent_at";
    public static final String CREATED_AT = "created_at";
    public static final String EXPIRES_AT = "expires";
    public static final String HAS_BANNER = "has_banner";
    public static final String IS_SILENT = "is_silent";
    public static final String HAS_CARD = "has_card";

    public static final String FALSE = "false";
    public static final String TRUE = "true";
    public static final String MIXPANEL = "mixpanel";

    public static final String DEFAULT_PRIORITY_STRING = "100";
    /**
     * Fallback for sentAt, createdAt and expiresAt when their keys are absent; it goes through
     * Long.parseLong like a received value.
     */
    public static final String DEFAULT_TIMESTAMP_STRING = "1414715904000";
    public static final String UPDATES_EVENT = "UPDATES";

    /**
     * Substring of the deep link that gives priority 10 in the InAppNotification constructor and
     * turns on shouldShowStoreNotificationDot.
     */
    public static final String SHOW_DOT_KEY = "shop";

    /**
     * Sentinel with every field null; callers tell it apart only by reference, so another instance
     * made with the no-arg constructor still counts as valid.
     */
    public static final PunsEvent INVALID_EVENT = new PunsEvent();

    public static final String TAG = PunsEvent.class.getSimpleName();
    private String campaignId;
    private Integer priority;
    private Long sentAt;
    private Long createdAt;
    private Long expiresAt;
    private Boolean hasBanner;
    private Boolean isSilent;
    private Boolean hasCard;
    /**
     * False for events built from a Bundle or an InAppNotification until onBeenSeen sets it.
     */
    private Boolean beenSeen;
    private Long id;
    private String deepLink;
    private String title;
    private String subtitle;
    private String message;
    private String eventName;
    private String from;
    private String size;
    private String imgTabletUrl;
    private String imgPhoneUrl;
    private String collapseKey;
    /**
     * Set only by the Bundle constructor, so getBundle returns null for events built any other
     * way.
     */
    private Bundle bundle;
    private Integer messageId;
    private String subType;

    public PunsEvent() { }

    public PunsEvent(Long id) {
        this.id = id;
    }

    public PunsEvent(
        Long id,
        String deepLink,
        String campaignId,
        String title,
        String subtitle,
        String message,
        String eventName,
        String from,
        String size,
        String imgTabletUrl,
        String imgPhoneUrl,
        String collapseKey,
        Integer priority,
        Long sentAt,
        Long createdAt,
        Long expiresAt,
        Boolean hasBanner,
        Boolean isSilent,
        Boolean hasCard,
        Boolean beenSeen,
        Integer messageId,
        String subType) {
        this.id = id;
        this.deepLink = deepLink;
        this.campaignId = campaignId;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.eventName = eventName;
        this.from = from;
        this.size = size;
        this.imgTabletUrl = imgTabletUrl;
        this.imgPhoneUrl = imgPhoneUrl;
        this.collapseKey = collapseKey;
        this.priority = priority;
        this.sentAt = sentAt;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.hasBanner = hasBanner;
        this.isSilent = isSilent;
        this.hasCard = hasCard;
        this.beenSeen = beenSeen;
        this.messageId = messageId;
        this.subType = subType;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public void setDeepLink(String deepLink) {
		this.deepLink = deepLink;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getImgTabletUrl() {
		return imgTabletUrl;
	}

	public void setImgTabletUrl(String imgTabletUrl) {
		this.imgTabletUrl = imgTabletUrl;
	}

	public String getImgPhoneUrl() {
		return imgPhoneUrl;
	}

	public void setImgPhoneUrl(String imgPhoneUrl) {
		this.imgPhoneUrl = imgPhoneUrl;
	}

	public String getCollapseKey() {
		return collapseKey;
	}

	public void setCollapseKey(String collapseKey) {
		this.collapseKey = collapseKey;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Long getSentAt() {
		return sentAt;
	}

	public void setSentAt(Long sentAt) {
		this.sentAt = sentAt;
	}

	public Long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public Long getExpiresAt() {
		return expiresAt;
	}

	public void setExpiresAt(Long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public Boolean getHasBanner() {
		return hasBanner;
	}

	public void setHasBanner(Boolean hasBanner) {
		this.hasBanner = hasBanner;
	}

	public Boolean getIsSilent() {
		return isSilent;
	}

	public void setIsSilent(Boolean isSilent) {
		this.isSilent = isSilent;
	}

	public Boolean getHasCard() {
		return hasCard;
	}

	public void setHasCard(Boolean hasCard) {
		this.hasCard = hasCard;
	}

    public Boolean getBeenSeen() {
        return beenSeen;
    }

    public void setBeenSeen(Boolean beenSeen) {
        this.beenSeen = beenSeen;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

	/**
	 * Shim for converting between InAppNotification and PunsEvent.
	 *
	 * The PunsEvent is initialized from the InAppNotification's params as well as some
	 * fixed params.
	 */
	public PunsEvent(final InAppNotification pInappNotification) {

        this.campaignId = String.valueOf(pInappNotification.getId());
        this.messageId = pInappNotification.getMessageId();
        // Stores the enum constant's name, so getType() must not return null.
        this.subType = pInappNotification.getType().name();
        this.eventName = UPDATES_EVENT;
        // Expires two weeks after creation: 2 × 604,800,000 ms = 1,209,600,000 ms added to the
        // current time.
        this.expiresAt = System.currentTimeMillis() + DateUtils.WEEK_IN_MILLIS * 2;
        this.hasBanner = true;
        this.hasCard = false;
        this.title = pInappNotification.getTitle();
        this.subtitle = "VSCO";
        this.deepLink = pInappNotification.getCallToActionUrl();
        // For example, a call-to-action URL containing "shop" gives priority 10, any other URL 9;
        // a null URL throws NullPointerException here.
        this.priority = (this.deepLink.contains(SHOW_DOT_KEY)) ? 10: 9;
        this.beenSeen = false;
        this.from = MIXPANEL;
	}

    /**
     * Every field comes from a string value, so push Bundles and converted JSON share the same
     * parsing and defaults; Bundle.getString returns the default when the key is absent or maps to
     * null.
     */
    private PunsEvent(Bundle bundle) {
        this.bundle = bundle;

        // Most keys have reasonable defaults fit for the purpose of displays.
        priority = Integer.parseInt(bundle.getString(PRIORITY, DEFAULT_PRIORITY_STRING));
        // A value that is present but not numeric throws NumberFormatException here or in the
        // priority line above; only absent keys fall back.
        sentAt = Long.parseLong(bundle.getString(SENT_AT, DEFAULT_TIMESTAMP_STRING));
        createdAt = Long.parseLong(bundle.getString(CREATED_AT, DEFAULT_TIMESTAMP_STRING));
        expiresAt = Long.parseLong(bundle.getString(EXPIRES_AT, DEFAULT_TIMESTAMP_STRING));

        // Boolean.valueOf gives true only for "true" in any case, so any other text, such as
        // "yes", reads as false.
        hasBanner = Boolean.valueOf(bundle.getString(HAS_BANNER, FALSE));
        // Unlike the other flags, a missing key makes the event silent.
        isSilent = Boolean.valueOf(bundle.getString(IS_SILENT, TRUE));
        hasCard = Boolean.valueOf(bundle.getString(HAS_CARD, FALSE));

        // Absent text keys become empty strings rather than null.
        campaignId = bundle.getString(CMP_ID, "");
        title = bundle.getString(TITLE, "");
        subtitle = bundle.getString(SUBTITLE, "");
        message = bundle.getString(MESSAGE, "");
        eventName = bundle.getString(EVENT, "");
        size = bundle.getString(SIZE, "");
        from = bundle.getString(FROM, "");

        // Because of the empty default, deepLink is never null for Bundle-built events, so
        // shouldShowStoreNotificationDot can call contains on it.
        deepLink = bundle.getString(DEEP_LINK, "");
        imgTabletUrl = bundle.getString(IMG_TABLET_URL, "");
        imgPhoneUrl = bundle.getString(IMG_PHONE_URL, "");
        collapseKey = bundle.getString(COLLAPSE_KEY, "");

        // newly received events will have not yet been seen.
        beenSeen = false;
    }

    /**
     * A null Bundle is logged and mapped to the shared sentinel instead of a new event.
     */
    public static PunsEvent getEventFromBundle(Bundle bundle) {
        if (bundle == null) {
            C.e(TAG, "Bundle was null. Returning INVALID_EVENT");
            return PunsEvent.INVALID_EVENT;
        } else {
            return new PunsEvent(bundle);
        }
    }

    public static PunsEvent getEventFromJsonObject(JSONObject eventJsonObj) {
        if (eventJsonObj == null) {
            C.e(TAG, "Json was null. Returning INVALID_EVENT");
            return PunsEvent.INVALID_EVENT;
        } else {
            // The JSON is first flattened into a Bundle so it goes through the same parsing and
            // defaults as push data.
            return new PunsEvent(jsonToBundle(eventJsonObj));
        }
    }

    /**
     * Copies every top-level key as a string; numbers and booleans become their text, e.g. 5
     * becomes "5", which the Bundle constructor then parses back.
     */
    private static Bundle jsonToBundle(JSONObject jsonObject) {
        // The key count is only a capacity hint for the Bundle.
        Bundle bundle = new Bundle(jsonObject.length());
        Iterator keyIter = jsonObject.keys();

        while (keyIter.hasNext()) {
            String key = (String) keyIter.next();
            String value = jsonObject.optString(key, "");
            bundle.putString(key, value);
        }
        return bundle;
    }

    /**
     * Determines if this event comes from a meaningful source or not.
     */
    public boolean isValid() {
        return this != PunsEvent.INVALID_EVENT;
    }

    public boolean isSilent() {
        // A null flag counts as not silent, unlike the Bundle constructor's default of true.
        return isSilent != null && isSilent;
    }

    public void onBeenSeen() {
        beenSeen = true;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean shouldShowStoreNotificationDot() {
        // The constant is compared first, so a null eventName gives false; for example, eventName
        // "UPDATES" with a deep link containing "shop" gives true.
        return UPDATES_EVENT.equals(eventName) && deepLink.contains(SHOW_DOT_KEY);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PunsEvent other = (PunsEvent) obj;

        // Other fields are ignored: two events with campaign id "7" and event name "UPDATES" are
        // equal even with different titles or timestamps.
        return sameText(this.campaignId, other.campaignId) && sameText(this.eventName, other.eventName);
    }

    /**
     * Null-safe comparison: null matches only null.
     */
    private static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal events hash alike.
        return Utility.hashCode(this.campaignId, this.eventName);
    }

    @Override
    public String toString() {
        // Values appended without a field name appear unlabeled, so only their position in the
        // output tells them apart.
        ToStringBuilder toString = new ToStringBuilder(this);
        toString.append(eventName)
                .append("\"" + title + "\"")
                .append("\'" + subtitle + "\'")
                .append("hasCard", hasCard)
                .append("sentAt", sentAt)
                .append("expires", expiresAt)
                .append("priority", priority)
                .append(deepLink)
                .append("size" + size)
                .append("isSilent", isSilent)
                .append("id", campaignId)
                .append("phone image" + imgPhoneUrl)
                .append("tablet image" + imgTabletUrl)
                .append("hasBanner", hasBanner)
                .append("collapseKey", collapseKey)
                .append(from);
        return toString.toString();
    }

}
