// AndEngine stand-in.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy
{
    public RatioResolutionPolicy(float pCameraWidth, float pCameraHeight)
    {
    }
}
