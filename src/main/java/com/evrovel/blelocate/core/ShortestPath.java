package com.evrovel.blelocate.core;

import java.util.Stack;

/***
 * 
 * Method shortest path,evaluate the shortest path distance and find the
 * shortest path trail from given start node to any arbitrary node in the node
 * space
 */
public class ShortestPath {

	// node size max num
	private int MAXNUM = 200;

	/**
	 * Adjacency matrix indexed from 1 to nodeSize; row and column 0 are not read, and
	 * Integer.MAX_VALUE marks a missing edge.
	 */
	private int[][] matrix = null;

	// shortest distance record
	private int[] dist = null;

	// previous node record
	private int[] prev = null;

	// node if is visited
	private boolean[] visited = null;

	// node size
	private int nodeSize = 0;

	/**
	 * constructor
	 * 
	 * @param m
	 *            adjacency matrix
	 * @param size
	 *            node size
	 */
	public ShortestPath(int[][] m, int size) {
		this.matrix = m;
		this.nodeSize = size;
		// Arrays get one extra slot so that nodes can be indexed 1..nodeSize directly.
		this.MAXNUM = nodeSize + 1;
		this.dist = new int[MAXNUM];
		this.prev = new int[MAXNUM];
		this.visited = new boolean[MAXNUM];
	}

	/**
	 * private method shortest path
	 */
	private void dijkstra(int start) {

		int u = start;

		// initialize
		for (int i = 1; i <= nodeSize; i++) {
			dist[i] = matrix[u][i];
			visited[i] = false;
			if (dist[i] == Integer.MAX_VALUE) {
				prev[i] = -1;
			} else {
				prev[i] = u;
			}
		}

		// dist[start] is forced to 0 even if the matrix diagonal holds something else.
		dist[u] = 0;
		visited[u] = true;

		// update
		for (int k = 2; k <= nodeSize; k++) {

			// If no unvisited node is reachable, u stays at the already visited start.
			u = start;
			int min = Integer.MAX_VALUE;
			for (int i = 1; i <= nodeSize; i++) {
				if (!visited[i] && dist[i] < min) {
					min = dist[i];
					u = i;
				}
			} // for

			visited[u] = true;
			for (int i = 1; i <= nodeSize; i++) {
				// The MAX_VALUE check stops the sum from overflowing to a negative distance.
				if (!visited[i] && matrix[u][i] < Integer.MAX_VALUE
						&& (dist[u] + matrix[u][i]) < dist[i]) {
					dist[i] = dist[u] + matrix[u][i];
					prev[i] = u;
				}
			} // for
		} // for
	}

	/**
	 * private method find the shortest path node trail
	 */
	private Stack<Integer> find(int start, int target) {

		// Filled from target back to start, so popping yields start first.
		Stack<Integer> stu = new Stack<Integer>();

		if (start != target && prev[target] != -1) {
			while (prev[target] != start) {
				stu.push(target);
				target = prev[target];
			}
			stu.push(target);// push the end node
			stu.push(start);// push the start node
		} else {
			stu.push(target);
		}

		return stu;
	}

	/**
	 * get shortest distance for matrix between start and target
	 * 
	 * @return the value of shortest path
	 */
	public int evaluate(int start, int target) {
		this.dijkstra(start);
		return dist[target];
	}

	/**
	 * get shortest path trail of start - node - node - .. - target
	 * 
	 * @return node trail in string
	 */
	public String getPathTrail(int start, int target) {
		// Reads prev and dist from the last evaluate call, which must have used the same start.
		// Example output: "1->3->5:7".
		Stack<Integer> stu = this.find(start, target);
		StringBuffer trail = new StringBuffer();

		while (!stu.isEmpty()) {
			if (stu.size() == 1) {
				trail.append(stu.pop() + ":" + dist[target]);
			} else {
				trail.append(stu.pop() + "->");
			}
		}

		return trail.toString();
	}
}
