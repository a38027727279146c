/*
 * Each analytics event type and the name it is tracked under. Each failure type pairs with a
 * success type, and an AttemptEvent switches between the two when it stops. getEventTypeForKey
 * maps a tracked name back to its type.
 */
package com.galledor.cam.analytics.events;

/**
 * The analytics event types and the names they are tracked under (the "eventName" of the schema).
 */
public enum EventType
{
    CameraPictureTaken("Camera Picture Taken"),
    ContentCollectionViewed("Content Collection Viewed"),
    ContentJournalViewed("Content Journal Viewed"),
    ContentPinTapped("Content Pin Tapped"),
    ContentReported("Content Reported"),
    ContentSavedToLibrary("Content Saved To Library"),
    ContentSearched("Content Searched"),
    ContentSearchedFailed("Content Searched Failed"),
    ContentShared("Content Shared"),
    ContentUserFollowed("Content User Followed"),
    ContentUserSuggestionIgnoredEvent("Content User Suggestion Ignored"),
    ContentUserSuggestionsShown("Content User Suggestions Shown"),
    LibraryEditCopied("Library Edit Copied"),
    LibraryEditPasted("Library Edit Pasted"),
    LibraryImageEdited("Library Image Edited"),
    LibraryImageExported("Library Image Exported"),
    LibraryImageExportedFailed("Library Image Exported Failed"),
    LibraryImageImported("Library Image Imported"),
    LibrarySyncImageDownloaded("Library Sync Image Downloaded"),
    LibrarySyncImageDownloadedFailed("Library Sync Image Downloaded Failed"),
    LibrarySyncImageUploaded("Library Sync Image Uploaded"),
    LibrarySyncImageUploadedFailed("Library Sync Image Uploaded Failed"),
    NotificationCardTapped("Notification Card Tapped"),
    NotificationTapped("Notification Tapped"),
    PersonalCollectionPublishedTo("Personal Collection Published To"),
    PersonalGridImageUploaded("Personal Grid Image Uploaded"),
    PersonalGridImageUploadedFailed("Personal Grid Image Uploaded Failed"),
    SessionEnded("Session Ended"),
    SessionStarted("Session Started"),
    StoreItemDownloaded("Store Item Downloaded"),
    StoreItemDownloadedFailed("Store Item Downloaded Failed"),
    StoreItemPurchased("Store Item Purchased"),
    StoreItemPurchasedFailed("Store Item Purchased Failed"),
    StoreItemViewed("Store Item Viewed"),
    UserGridCreated("User Grid Created"),
    UserProfileImageUpdated("User Profile Image Updated"),
    UserProfileImageUpdatedFailed("User Profile Image Updated Failed"),
    UserSignedIn("User Signed In"),
    UserSignedUp("User Signed Up");

    /**
     * This is the tracked name, such as "Content Searched", not the constant identifier that
     * Enum.name() returns, such as ContentSearched.
     */
    public final String name;

    EventType(String name)
    {
        this.name = name;
    }

    /**
     * The type tracked under the given name, or null when there is none.
     */
    public static EventType getEventTypeForKey(String key)
    {
        // A linear scan over every constant on each call, compared by exact, case-sensitive
        // equality.
        for (EventType type : values())
        {
            // "Session Ended" matches SessionEnded, but "SessionEnded" or "session ended" match
            // nothing; a null key never matches, because equals is called on the stored name.
            if (type.name.equals(key))
            {
                return type;
            }
        }
        return null;
    }
}
