/*
 * Converts an animated GIF resource into a byte-array resource by reading the GIF's source buffer
 * out to bytes; options never affect the output.
 */
package loader;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

/** Wraps the converted contents of a resource's {@link ByteBuffer} in a new resource. */
public class GifDrawableBytesTranscoder implements ResourceTranscoder {
    /** {@inheritDoc} */
    @Override
    public Resource transcode(Resource data, Options options) {
        // Assumes the resource holds a GifDrawable; any other content throws ClassCastException
        // here.
        ByteBuffer byteBuffer = ((GifDrawable) data.get()).getBuffer();
        // The new resource holds only the bytes; the incoming resource is left as it is here.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
