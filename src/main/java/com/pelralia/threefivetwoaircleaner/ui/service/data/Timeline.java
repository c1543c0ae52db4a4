/*
 * Ordered list of nodes, each built from a time and a title, which the progress presenter fills
 * and callers read by index or as a whole list.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.data;

import java.util.ArrayList;
import java.util.List;

public class Timeline {

    private List<Node> nodes = new ArrayList<>();

    /**
     * Replaces rather than appends: the list is cleared before the other timeline's nodes are
     * copied in.
     */
    public void addAll(Timeline timeline) {
        nodes.clear();
        nodes.addAll(timeline.getNodes());
    }

    public void addNode(long time, String title) {
        nodes.add(new Node(time, title));
    }

    public int length() {
        return nodes.size();
    }

    public Node getNode(int index) {
        return nodes.get(index);
    }

    public List<Node> getNodes() {
        return nodes;
    }

}
