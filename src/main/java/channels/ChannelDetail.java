package channels;

import java.util.ArrayList;
import java.util.List;

/** A channel's schedule as the server returns it (PostRepository.getLiveSchedule). */
public class ChannelDetail {
    public List<ChannelStream> streams = new ArrayList<>();
}
