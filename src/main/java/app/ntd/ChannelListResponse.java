/*
 * Gson model of a channel list answer, wrapping the channels array.
 */
package app.ntd;

import channels.Channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelListResponse {
    @Expose
    @SerializedName("channels")
    public List<Channel> channels;
}
