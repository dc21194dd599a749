package channels;

/** One entry of a channel's schedule. */
public class ChannelStream {
    public String name;
    public String url;
}
