// Stand-in for a device's native memory under Robolectric, the app's host here, as far as Fresco
// needs it: Fresco's default image pipeline keeps fetched bytes in native memory chunks, whose
// library the host cannot load, so Fresco.initialize(Context) sets the pipeline up with Java-heap
// chunks (memory-type-java) instead, and the images it fetches show where Robolectric draws
// (native graphics, as the launcher runs).
package stubs.host;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Fresco.class, isInAndroidSdk = false)
public class ShadowFresco {

    @Implementation
    protected static void initialize(Context context) {
        // Unlike the real one-argument initialize, this always sets buffer memory chunks.
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }
}
