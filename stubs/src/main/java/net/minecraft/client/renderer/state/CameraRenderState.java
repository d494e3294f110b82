// Stand-in for Minecraft's camera state.
package net.minecraft.client.renderer.state;

public class CameraRenderState {
}
