package com.rennevel.sdk.models;

/**
 * Marker for the request models; T is the entity the model serves.
 */
public interface IModel<T> {
}
