package app.ui.graphics.drawable.vector.path;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * Replacement for a renamed copy of a vector path-data node: wraps androidx.core's
 * PathParser.PathDataNode and builds Paths through it.
 */
public class PathNode {
    public final PathParser.PathDataNode node;

    public PathNode(PathParser.PathDataNode node) {
        this.node = node;
    }

    public static void applyToPath(PathNode[] nodes, Path path) {
        PathParser.PathDataNode[] raw = new PathParser.PathDataNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            raw[i] = nodes[i].node;
        }
        PathParser.PathDataNode.nodesToPath(raw, path);
    }
}
