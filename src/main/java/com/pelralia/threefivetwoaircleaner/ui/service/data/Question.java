/*
 * Holds a question's title and answer text and carries them between screens through a Parcel.
 * fromGetProblems turns a server answer into a list of these. writeToParcel and the private Parcel
 * constructor form a pair that must write and read the two strings in the same order.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetProblemsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One common question and its answer; handed to the detail screen as a Parcelable extra.
 */
public class Question implements Parcelable {

    private final String title;
    private final String content;

    public Question(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Reads title and then content, the same order writeToParcel writes them; if either side
     * changed its order, the fields would be swapped on the receiving screen.
     */
    private Question(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    /** The questions of a server answer, in its order; none when it carries no list. */
    public static List<Question> fromGetProblems(GetProblemsResult result) {
        List<Question> list = new ArrayList<>();
        // A null answer, or one without a list, gives an empty list rather than null, so callers
        // can loop over the result without checks.
        if (result == null || result.getData() == null) {
            return list;
        }
        for (GetProblemsResult.Problem problem : result.getData()) {
            // Null entries are skipped, so the list can be shorter than the server's.
            if (problem != null) {
                list.add(new Question(problem.getTitle(), problem.getContent()));
            }
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    /**
     * Rebuilds a Question from a Parcel when the detail screen reads the extra.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
