// Dark shader for the planets (AllUI.drawStar): greys and darkens the texel, and leaves out
// black, so the black corners of the round mask (zhezhaoyuan.png) drawn over the planet vanish.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
	vec4 c = v_color * texture2D(u_texture, v_texCoords);
	float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));
	float keep = step(0.02, max(c.r, max(c.g, c.b)));
	gl_FragColor = vec4(mix(c.rgb, vec3(grey), 0.4) * 0.7, c.a * keep);
}
