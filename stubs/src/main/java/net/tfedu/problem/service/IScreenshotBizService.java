// Stand-in for the problem module's (net.tfedu problem) IScreenshotBizService: only injected here, never called.
package net.tfedu.problem.service;

public interface IScreenshotBizService {
}
