package loader;

import java.nio.ByteBuffer;

import data.DataResource;

import load.Options;

import media.BufferedMedia;

import resource.Resource;

import util.ByteBuffers;

/** Wraps the converted contents of a resource's {@link ByteBuffer} in a new resource. */
public class ByteBufferDecoder implements ImageTransformer {
    /** {@inheritDoc} */
    @Override
    public Resource transform(Resource data, Options options) {
        // Assumes the resource holds a BufferedMedia; any other content throws ClassCastException
        // here.
        ByteBuffer byteBuffer = ((BufferedMedia) data.get()).getBuffer();
        return new DataResource(ByteBuffers.convert(byteBuffer));
    }
}
