package com.brivinor.lol;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp, through its sticker whitelist content provider, whether it has a pack added.
 */
public class WhitelistCheck {
    private static final String WHITELIST_AUTHORITY = "com.whatsapp.provider.sticker_whitelist_check";
    /**
     * The authority under which this app's packs are offered to WhatsApp.
     */
    private static final String STICKER_PROVIDER_SUFFIX = ".stickercontentprovider";

    /**
     * False where WhatsApp isn't installed or doesn't answer.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority(WHITELIST_AUTHORITY).appendPath("is_whitelisted")
                .appendQueryParameter("authority", context.getPackageName() + STICKER_PROVIDER_SUFFIX)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
