// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (not served at this API; the
// real one is a whole gallery and camera UI). This one hands on to the platform: openGallery/openCamera
// give a PictureSelectionModel whose forResult starts the platform's content picker
// (Intent.ACTION_GET_CONTENT, several files allowed when selectionMode is MULTIPLE) or camera
// (MediaStore.ACTION_IMAGE_CAPTURE into a new file). obtainMultipleResult turns the result into
// LocalMedia: the camera's file, or each picked Uri (data Uri or ClipData) with its file path (file:
// Uris, or the content resolver's _data column; else the Uri itself), at most maxSelectNum of them.
// The external*Preview methods open the file in the platform's viewer (Intent.ACTION_VIEW).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";

    /** For the content resolver of obtainMultipleResult, which gets only the result Intent. */
    private static Context appContext;
    /** The request last started by forResult; its camera file and limits shape the result. */
    static PictureSelectionModel lastRequest;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofImage() and the like. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = lastRequest;
        lastRequest = null; // a result is read once
        File shot = request != null ? request.cameraFile : null;
        if (shot != null && shot.length() > 0) {
            result.add(new LocalMedia(shot.getPath(), "image/jpeg"));
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        result.add(media(uri));
                    }
                }
            } else if (data.getData() != null) {
                result.add(media(data.getData()));
            }
        }
        int max = request == null ? Integer.MAX_VALUE
                : request.selectionMode == PictureConfig.SINGLE ? 1 : request.maxSelectNum;
        while (result.size() > max) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /** Opens the picture at position of medias in the platform's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String type = media.getPictureType();
        view(media.getPath(), type != null && type.startsWith("image") ? type : "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFor(activity, path), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no viewer for " + type);
        }
    }

    /** A Uri another app may open: content: and file: strings as they are, a plain path through the app's FileProvider. */
    static Uri uriFor(Context context, String path) {
        if (path.startsWith("content:") || path.startsWith("file:")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (RuntimeException e) {
            // no FileProvider of that authority, or the file lies outside its paths
            return Uri.fromFile(file);
        }
    }

    private static LocalMedia media(Uri uri) {
        String path = pathOf(uri);
        String type = null;
        if ("content".equals(uri.getScheme()) && appContext != null) {
            type = appContext.getContentResolver().getType(uri);
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(path);
        }
        if (type == null) {
            type = "image/jpeg";
        }
        return new LocalMedia(path, type);
    }

    private static String pathOf(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme) && appContext != null) {
            try (Cursor c = appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int column = c.getColumnIndex("_data");
                    if (column >= 0 && c.getString(column) != null) {
                        return c.getString(column);
                    }
                }
            } catch (RuntimeException e) {
                // the provider has no _data column or refuses the query
            }
        }
        return uri.toString();
    }
}
