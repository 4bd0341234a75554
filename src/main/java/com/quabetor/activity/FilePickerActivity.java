/*
 * Lets the caller pick images, and optionally videos, through the system document picker and
 * returns them as MediaFile objects. onCreate reads a Configurations from the CONFIGS extra,
 * builds an ACTION_OPEN_DOCUMENT intent from it and launches it once. onActivityResult takes a
 * persistable permission on each returned Uri, converts it with asMediaFile and finishes with the
 * result. A single pick is returned under MEDIA_FILE, and a multiple pick is returned as a list
 * under MEDIA_FILE with MULTIPLE set to true.
 */
package com.quabetor.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quabetor.config.Configurations;
import com.quabetor.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerActivity extends AppCompatActivity {
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String MEDIA_FILE = "media_file";
    public static final String CONFIGS = "configs";
    public static final String MULTIPLE = "multiple";
    private static final int REQUEST_DOCUMENT = 10000;
    /**
     * Columns requested for each picked Uri. asMediaFile reads each column by name, so a column
     * added here is only used if asMediaFile also reads it.
     */
    private static final List<String> FILE_PROJECTION = Arrays.asList(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE
    );

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Configurations config = getIntent().getParcelableExtra(CONFIGS);
        // Without the extra, the Builder defaults apply: images and video are shown and only one
        // item can be selected.
        if (config == null) config = new Configurations.Builder().build();
        final boolean isShowImagesAndVideo = config.isShowImagesAndVideo();
        final boolean isAllowMultiple = config.isAllowMultiple();
        String[] mimes = isShowImagesAndVideo ? new String[]{"image/*", "video/*"}
                : new String[]{"image/*"};
        Intent mediaIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .setType("*/*")
                .putExtra("android.content.extra.SHOW_ADVANCED", true)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isAllowMultiple);
        // Restricts the intent to the package of the first activity that the package manager
        // resolves for it.
        ResolveInfo ri = getPackageManager().queryIntentActivities(mediaIntent, 0).get(0);
        mediaIntent.setPackage(ri.activityInfo.packageName);
        // Launches only on first creation. After a recreation such as a rotation, the picker is
        // already open and its result is delivered to the new instance.
        if (savedInstanceState == null) startActivityForResult(mediaIntent, REQUEST_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DOCUMENT) {
            ContentResolver resolver = getContentResolver();
            // Null data, as when the picker is dismissed, finishes without setting a result, so
            // the caller gets the default RESULT_CANCELED.
            if (data == null) {
                finish();
                return;
            }
            // A single selection arrives through getData, while a multiple selection arrives
            // through ClipData.
            if (data.getData() != null) {
                Uri uri = data.getData();
                // A persistable grant keeps access to the Uri after this activity finishes, so the
                // caller can open the file later.
                resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                MediaFile mediaFile = asMediaFile(resolver, uri);
                Intent intent = new Intent();
                intent.putExtra(MEDIA_FILE, mediaFile);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (data.getClipData() != null) {
                // Each picked item adds one entry in picker order. An entry can be null when
                // asMediaFile cannot read the item.
                ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                int count = data.getClipData().getItemCount();
                for (int i = 0; i < count; i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mediaFiles.add(asMediaFile(resolver, uri));
                }
                Intent intent = new Intent();
                intent.putExtra(MEDIA_FILE, mediaFiles);
                intent.putExtra(MULTIPLE, true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Builds a MediaFile from the first row of a content query on the Uri. Returns null when the
     * query yields no row, or when the size is zero and the file on disk is empty or missing.
     */
    @SuppressWarnings("ConstantConditions")
    private MediaFile asMediaFile(ContentResolver resolver, Uri mediaUri) {
        Cursor cursor = resolver.query(mediaUri,
                FILE_PROJECTION.toArray(new String[FILE_PROJECTION.size()]), null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            MediaFile mediaFile = new MediaFile();
            mediaFile.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            // When the provider reports size 0 and a path is known, the length is read from the
            // file itself. For example, a size column of 0 and a file length of 2048 give 2048,
            // while a length of 0 returns null.
            if (size == 0 && mediaFile.getPath() != null) {
                size = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))).length();
                if (size <= 0) {
                    cursor.close();
                    return null;
                }
            }
            mediaFile.setSize(size);
            mediaFile.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            mediaFile.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
            mediaFile.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
            mediaFile.setDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)));
            mediaFile.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)));
            mediaFile.setUri(mediaUri);
            //мы таким образом выставляем имя если оно кривое или дефолтное
            if (TextUtils.isEmpty(mediaFile.getName())) {
                String path = mediaFile.getPath() != null ? mediaFile.getPath() : "";
                mediaFile.setName(path.substring(path.lastIndexOf('/') + 1));
            }
            cursor.close();
            return mediaFile;
        }
        // The cursor is also closed on the path where no row is found.
        if (cursor != null) cursor.close();
        return null;
    }
}
