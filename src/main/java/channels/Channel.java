package channels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A live TV channel from the server's channel list; saved in fragment state as "mLiveChannel". */
public class Channel implements Parcelable {
    public String channelId;
    public String title;
    public String thumbnail;
    public List<ChannelSource> sources = new ArrayList<>();

    public Channel() {
    }

    protected Channel(Parcel in) {
        channelId = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            ChannelSource source = new ChannelSource();
            source.host = in.readString();
            source.folder = in.readString();
            source.token = in.readString();
            sources.add(source);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeInt(sources.size());
        for (ChannelSource source : sources) {
            dest.writeString(source.host);
            dest.writeString(source.folder);
            dest.writeString(source.token);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
