// Stand-in for SiliCompressor (not served by any registry here): no transcoding; each compress
// call writes a copy of the picked file into the destination folder and returns the copy's path,
// so the upload that follows gets a real file.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compress(String imagePath, File destination) throws IOException {
        return copyInto(new File(imagePath), destination);
    }

    public String compressVideo(String videoPath, String destinationDirectory) throws IOException {
        return copyInto(new File(videoPath), new File(destinationDirectory));
    }

    private static String copyInto(File source, File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File copy = new File(directory, "compressed_" + System.currentTimeMillis() + "_" + source.getName());
        Files.copy(source.toPath(), copy.toPath());
        return copy.getAbsolutePath();
    }
}
