// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D scale factors.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {

    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {1.0f, 1.0f});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    /**
     * This stub ignores z, while Minecraft's scale multiplies full 4x4 matrices.
     */
    public void method_22905(float x, float y, float z) {
        stack.peek()[0] *= x;
        stack.peek()[1] *= y;
    }

    public void method_22909() {
        stack.pop();
    }

    public float[] peek() {
        return stack.peek();
    }
}
