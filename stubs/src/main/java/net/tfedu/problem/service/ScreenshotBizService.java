// Stand-in for the problem module's (net.tfedu problem) ScreenshotBizService: only injected here, never called.
package net.tfedu.problem.service;

import org.springframework.stereotype.Service;

@Service
public class ScreenshotBizService implements IScreenshotBizService {
}
