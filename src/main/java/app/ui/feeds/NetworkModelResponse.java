/*
 * Pairs a name with a list of network models; both fields are public and mutable.
 */
package app.ui.feeds;

import java.util.List;

import org.app.batterydukan.ui.main.network.models.Model;

public final class NetworkModelResponse {
    public String name;
    public List<Model> models;

    public NetworkModelResponse(String name, List<Model> models) {
        this.name = name;
        this.models = models;
    }
}
