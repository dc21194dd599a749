package channels;

/** One stream source of a channel; the stream URL is host + folder + token + "/playlist.m3u8". */
public class ChannelSource {
    public String host;
    public String folder;
    public String token;
}
