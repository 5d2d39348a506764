/*
 * Stand-in for libGDX's AssetLoaderParameters: options handed to a loader with an asset.
 */
package com.badlogic.gdx.assets;

public class AssetLoaderParameters<T> {
}
