package app.svg.parse;

import androidx.core.graphics.PathParser;

import app.ui.graphics.drawable.vector.path.PathNode;

/**
 * Replacement for a renamed copy of a vector path-data parser: parses SVG path data through
 * androidx.core's PathParser. Data that cannot be parsed gives null.
 */
public final class PathDataParser {
    public static PathNode[] parseNodes(String pathData) {
        PathParser.PathDataNode[] raw;
        try {
            raw = PathParser.createNodesFromPathData(pathData);
        } catch (RuntimeException e) {
            return null;
        }
        if (raw == null) {
            return null;
        }
        PathNode[] nodes = new PathNode[raw.length];
        for (int i = 0; i < raw.length; i++) {
            nodes[i] = new PathNode(raw[i]);
        }
        return nodes;
    }
}
