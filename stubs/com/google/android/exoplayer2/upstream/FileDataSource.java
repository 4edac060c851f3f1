// Stand-in for ExoPlayer 2.9's FileDataSource: open() checks the file and keeps its Uri until close().
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class FileDataSource implements DataSource {
    private Uri uri;

    public static final class FileDataSourceException extends IOException {
        public FileDataSourceException(String message) {
            super(message);
        }
    }

    /** Returns the file's length. */
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        uri = dataSpec.uri;
        File file = new File(uri.getPath() == null ? uri.toString() : uri.getPath());
        if (!file.isFile()) {
            throw new FileDataSourceException("no such file: " + file);
        }
        return file.length();
    }

    public Uri getUri() {
        return uri;
    }

    /** Lets the file go; the Uri is forgotten, as ExoPlayer's does. */
    public void close() throws FileDataSourceException {
        uri = null;
    }
}
