/*
 * Static helpers over float lists. Cosine similarity divides the dot product by the product of
 * both magnitudes, and it returns 0.0 after printing a message when the lengths differ or either
 * vector is all zeros.
 */
package com.fenleza.bach.sdk.api;

import java.util.List;

public final class VectorOperations {
    private VectorOperations() {
    }


    public static double dotProduct(final List<Float> vector1, final List<Float> vector2) {
        double result = 0;
        // The loop runs over the first vector's length, so the second must be at least as long,
        // and each product is computed in float before it is added to the double sum.
        for (int i = 0; i < vector1.size(); ++i) {
            result += vector1.get(i) * vector2.get(i);
        }

        return result;
    }

    public static double vectorMagnitude(final List<Float> vector) {
        double sum = 0.0;

        for (final float value : vector) {
            sum += value * value;
        }

        return Math.sqrt(sum);
    }

    public static double cosineSimilarity(final List<Float> vector1, final List<Float> vector2) {
        if (vector1.size() != vector2.size()) {
            System.out.println("Error: Vectors must have the same dimension.");
            return 0.0;
        }

        final double dotProd = dotProduct(vector1, vector2);
        final double mag1 = vectorMagnitude(vector1);
        final double mag2 = vectorMagnitude(vector2);

        if (mag1 == 0 || mag2 == 0) {
            System.out.println("Error: One of the vectors has zero magnitude.");
            return 0.0;
        }

        // For example, (1,0) and (1,1) give 1 / (1 × √2) ≈ 0.707, and results lie in [-1, 1].
        return dotProd / (mag1 * mag2);
    }
}
